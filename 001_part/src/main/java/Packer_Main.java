/*
 * A Swing window gathers an input folder, an output folder and an atlas name, then packs the input
 * images with libGDX TexturePacker2 when the button is pressed. The constructor places fixed-size
 * fields on a null-layout panel, seeding both paths from the directory the class was loaded from.
 * The button handler runs the packer once and then exits the program.
 */
import com.badlogic.gdx.tools.imagepacker.TexturePacker2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Packer_Main extends JFrame implements ActionListener 
{

	private static final long serialVersionUID = 1L;

	public static void main(String[] args)
	{
		new Packer_Main();
	}
	
	JLabel in = new JLabel("Input path: ");
	JLabel out = new JLabel("Output path: ");
	JTextField inpath = new JTextField(Packer_Main.class.getResource("").getPath() + "pack/");
	JTextField outpath = new JTextField(Packer_Main.class.getResource("").getPath());
	JLabel name = new JLabel("Output file name: ");
	JTextField outname = new JTextField("images");
	JButton pack = new JButton("Package!");
	
	
	public Packer_Main()
	{
		super("Packer!");
		this.setSize(800, 600);
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		// Showing the frame first gives the content pane a real size, which the final resize needs
		// to measure the frame border.
		this.setVisible(true);
		// s is the gap and bw by bh the cell size; x and y move a cursor across each row and down,
		// so rows start at y 4, 32 and 60.
		int s = 4;
		int x = s;
		int y = s;
		int bw = 128;
		int bh= 24;
		
		in.setBounds(x, y, bw, bh);
		x += s + bw;
		inpath.setBounds(x, y, bw*2, bh);
		x = s;
		y += s + bh;
		out.setBounds(x, y, bw, bh);
		x += s + bw;
		outpath.setBounds(x, y, bw*2, bh);
		
		x = s;
		y += s + bh;
		name.setBounds(x, y, bw, bh);
		x += s + bw;
		outname.setBounds(x, y, bw, bh);

		x += s + bw; 
		pack.setBounds(x, y, bw, bh);
		
		// After the last row the cursor sits at x 400 and y 88, which becomes the content size.
		x += s + bw;
		y += s + bh;
		
	    JPanel pane = new JPanel();
        pane.setLayout(null);
        this.add(pane);
		pane.add(in);
		pane.add(inpath);
		pane.add(out);
		pane.add(outpath);
		pane.add(name);
		pane.add(outname);
		pane.add(pack);
		pack.addActionListener(this);
		
		// Resize so the content area exactly fits the laid-out components
		this.setSize(x + (this.getWidth() - this.getContentPane().getWidth()), y + (this.getHeight() - this.getContentPane().getHeight()));
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		try
		{
			TexturePacker2.Settings settings = new TexturePacker2.Settings();
			// Caps each atlas page at 2048 by 2048 pixels.
			settings.maxHeight = 2048;
			settings.maxWidth = 2048;
			TexturePacker2.process(settings, inpath.getText(), outpath.getText(), outname.getText());
		} 
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		// Exits whether packing succeeded or failed, so each launch packs only once.
		System.exit(0);
	}
}
