/*
 * Tests the packer window by running this class's main in a separate JVM with an input and an
 * output folder, waiting for it to end, then reading the atlas and image it wrote and whatever it
 * printed to standard error. main fills the window's three text fields and clicks its button; pack
 * builds the child's command from this JVM's classpath and returns the captured error text. The
 * test first packs three images, two of them in nested folders, then points the packer at a folder
 * that does not exist and checks that it printed an exception and wrote no atlas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the packer window in a child JVM, since pressing "Package!" ends its JVM. */
public class PackerTest {

	/**
	 * JUnit creates this folder before each test and deletes it afterwards; the child's output and
	 * error files and all input and output folders are made inside it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The child: the window with its fields pointed at the arguments, then "Package!". */
	public static void main(String[] args) {
		Packer_Main packer = new Packer_Main();
		packer.inpath.setText(args[0]);
		packer.outpath.setText(args[1]);
		packer.outname.setText("test");
		// doClick runs the button's action at once on this thread, as a real press would.
		packer.pack.doClick();
	}

	/** Runs the child and returns what it printed as errors. */
	String pack(File in, File out) throws Exception {
		// The child reuses this JVM's classpath so it can load PackerTest and Packer_Main, and the
		// two paths become args[0] and args[1] in main.
		ProcessBuilder child = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "PackerTest", in.getPath(), out.getPath());
		File err = tmp.newFile();
		// Standard output goes to a file nobody reads, so the child never blocks writing to a pipe
		// that is not drained.
		child.redirectOutput(tmp.newFile());
		child.redirectError(err);
		Process p = child.start();
		// A child still running after 60 seconds fails the test instead of hanging it, and exit
		// value 0 is required even for the run that fails to pack.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
		return new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8);
	}

	static void image(File file) throws Exception {
		file.getParentFile().mkdirs();
		// An empty 8 by 8 ARGB PNG is enough for the packer to pick up; the parent folders are
		// made first so nested names such as GUI/gui2p.png can be written.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB), "png", file);
	}

	@Test
	public void packageWritesTheAtlasOfTheInputFolderAndExits() throws Exception {
		assumeFalse("the packer is a window and needs a display", GraphicsEnvironment.isHeadless());
		File in = tmp.newFolder("in");
		File out = tmp.newFolder("out");
		image(new File(in, "cavebg.png"));
		image(new File(in, "GUI/gui2p.png"));
		image(new File(in, "ogre/big/ogre1.png"));
		pack(in, out);
		String atlas = new String(Files.readAllBytes(new File(out, "test.atlas").toPath()), StandardCharsets.UTF_8);
		// Region names are the paths relative to the input folder, with forward slashes and no
		// .png, each on a line of its own.
		assertTrue(atlas, atlas.contains("\ncavebg\n") && atlas.contains("\nGUI/gui2p\n") && atlas.contains("\nogre/big/ogre1\n"));
		assertTrue(new File(out, "test.png").isFile());

		File none = tmp.newFolder("none");
		// With a missing input folder the child still exits with 0, but its error output names an
		// exception and no atlas is written.
		assertTrue(pack(new File(in, "missing"), none).contains("Exception"));
		assertFalse(new File(none, "test.atlas").exists());
	}
}
