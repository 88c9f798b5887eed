/*
 * Runs one duel in a fixed 27 by 18 world: it builds the players, their mana containers and one or
 * two pentagons, then each host frame updates the AI and spells and draws the arena. Spells add
 * themselves to spells when built and leave through remSpells after each update pass. resized,
 * mouseChange and mouseDrag turn screen pixels into world units for the pentagons, and create
 * turns a combo id into a spell unless a mediator refuses it.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;
import java.util.HashMap;

public class Room {

	public static final float WIDTH = 27;
	public static final float HEIGHT = 18;

	// Host info
	ArrayList<Spell> spells = new ArrayList<Spell>();
	/**
	 * Filled by destroy and by wall replacement; renderHost drops these only after the update
	 * loop, since removing from spells inside that loop would break the iteration.
	 */
	ArrayList<Spell> remSpells = new ArrayList<Spell>();
	/** Cast sounds by file name, loaded on first use. */
	HashMap<String, Sound> sounds = new HashMap<String, Sound>();

	Player lw;
	Pentagon lp;
	ManaContainer lc;
	Player rw;
	ManaContainer rc;
	P2Ai ai;
	/**
	 * Pixels per world unit, set by resized; both are zero until then, so earlier input yields
	 * infinite coordinates.
	 */
	float ppux;
	float ppuy;
	Pentagon rp;

	SpellCreationMediator mediator;

	TextureRegion bg;

	SpriteBatch batch;
	OrthographicCamera cam;
	Stage stage;

	ShapeRenderer renderer;

	boolean client = false;

	/**
	 * Client mode: render only clears the screen, and the right player gets no pentagon.
	 */
	public Room() {
		init();

		client = true;

		lp = new Pentagon(this, lw = new Player(this, 2, true), 13.5f, 9, 13.5f);
		lc = new ManaContainer(lw, true);

		rw = new Player(this, 25, false);
		rc = new ManaContainer(rw, false);

	}

	/**
	 * The parameter picks the layout and shadows the ai field, which setAi fills; 1 gives each
	 * side a pentagon on its own half, 2 leaves the right side without a mana container, and any
	 * other value gives one wider pentagon to the left player.
	 */
	public Room(int ai) {
		init();

		if (ai != 1) {
			this.lp = new Pentagon(this, lw = new Player(this, 2, true), 13.5f, 9, 11.16f);
			this.lc = new ManaContainer(lw, true);
			this.rw = new Player(this, 25, false);

			if (ai != 2) {
				this.rc = new ManaContainer(rw, false);
			}
		} else {
			this.lp = new Pentagon(this, lw = new Player(this, 2, true), 6.75f, 9, 9);
			this.lc = new ManaContainer(lw, true);

			rp = new Pentagon(this, rw = new Player(this, 25, false), 20.25f, 9, 9);
			this.rc = new ManaContainer(rw, false);
		}
	}

	public void init() {
		bg = WizardsDuel.atlas.findRegion("cavebg");

		cam = new OrthographicCamera(WIDTH, HEIGHT);
		cam.position.set(WIDTH / 2, HEIGHT / 2, 0);
		cam.update();

		stage = new Stage();
		stage.setCamera(cam);
		stage.setViewport(WIDTH, HEIGHT, false);

		batch = new SpriteBatch();

		renderer = new ShapeRenderer();
	}

	/**
	 * Values other than 0, 1 and 2 leave the current ai unchanged.
	 */
	public void setAi(int aitype) {
		switch (aitype) {
		case 0:
			ai = new P2Ai(this, rw);
			break;
		case 1:
			ai = null;
			break;
		case 2:
			ai = new HelpAi(this, rw);
			break;
		}
	}

	public void render(float delta) {
		if (client) {
			renderClient(delta);
		} else {
			renderHost(delta);
		}
	}

	public void renderClient(float delta) {

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	/**
	 * Order matters: AI, spell updates, removal of queued spells, then drawing, so a spell
	 * destroyed this frame is not drawn.
	 */
	public void renderHost(float delta) {

		if (ai != null)
			ai.update(delta);

		for (Spell a : spells) {
			a.update(delta);
		}

		for (Spell a : remSpells) {
			spells.remove(a);
		}

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		batch.draw(bg, 0, 0, WIDTH, HEIGHT);

		for (Spell a : spells) {
			a.draw(batch);
		}

		lc.draw(batch);
		if (rc != null) {
			rc.draw(batch);
		}

		// The batch closes before the stage and pentagon lines draw, and reopens afterwards so the
		// pentagons sit over their lines.
		batch.end();

		stage.draw();

		renderer.setProjectionMatrix(cam.combined);
		lp.drawLines(renderer);

		if (rp != null) {
			rp.drawLines(renderer);
		}

		batch.begin();
		lp.draw(batch);

		if (rp != null) {
			rp.draw(batch);
		}
		batch.end();
	}

	public void died(boolean left) {
		// History is recorded only against P2Ai while the A.I. preference is Auto ("0"). It records
		// !left, the side opposite the one that died.
		if (ai != null && GameData.get(GameData.AIPREF).equals("0")) {
			if (ai instanceof P2Ai) {
				GameData.addHistory(!left);
			}

		}

		// Every death returns to the login screen, whatever the AI setting.
		WizardsDuel.set(WizardsDuel.LOGIN, "");
	}

	public void resized(int width, int height) {
		ppux = width / WIDTH;
		ppuy = height / HEIGHT;
	}

	public boolean create(int id, boolean left) {
		return create(id, left, 1);
	}

	/**
	 * Returns false when the mediator refuses or the id matches no case; str reaches only FireBall
	 * and Bubble. The new spell is not kept here because its constructor adds it to spells.
	 */
	public boolean create(int id, boolean left, int str) {

		boolean created = false;

		if (mediator == null || mediator.spellAllowed(id, left)) {
			switch (id) {
			case ComboManager.EARTH_WALL:

				// Replace this side's existing earth walls
				for (Spell a : spells) {
					if (a instanceof Earth_Wall && a.left == left) {
						remSpells.add(a);
					}
				}

				// Old walls are only queued, so they still take part in the next update pass
				// before renderHost drops them.
				new Earth_Wall(this, left, 3);
				created = true;
				break;
			case ComboManager.WIND_GUST:
				new WindGust(this, left);
				created = true;
				break;
			case ComboManager.FIREBALL:
				new FireBall(this, left, str);
				created = true;
				break;
			case ComboManager.NIBSTER:
				new Nibster(this, left, 2);
				created = true;
				break;
			case ComboManager.ICE_WALL:
				// Replace this side's existing ice walls
				for (Spell a : spells) {
					if (a instanceof Ice_Wall && a.left == left) {
						remSpells.add(a);
					}
				}

				new Ice_Wall(this, left, 3);
				created = true;
				break;
			case ComboManager.BUBBLE:
				new Bubble(this, left, str);
				created = true;
				break;
			case ComboManager.VINES:
				new Vine(this, left);
				created = true;
				break;
			}
		}

		return created;
	}

	public void mouseChange(int pointer, int sx, int sy, boolean press) {

		// Screen y grows downward and world y upward; at 20 pixels per unit a touch at (270, 60)
		// maps to (13.5, 15).
		final float nx = sx / ppux;
		final float ny = HEIGHT - sy / ppuy;

		if (rp == null) {
			if (press) {
				lp.start(pointer, nx, ny);
			} else {
				lp.end(pointer, nx, ny);
			}
		} else {
			// A press goes to the pentagon on the touched half, but a release goes to both, as
			// does every drag in mouseDrag.
			if (press) {
				if (nx < WIDTH / 2) {
					lp.start(pointer, nx, ny);
				} else {
					rp.start(pointer, nx, ny);
				}
			} else {
				lp.end(pointer, nx, ny);
				rp.end(pointer, nx, ny);
			}
		}
	}

	public void mouseDrag(int pointer, int sx, int sy) {
		lp.moved(pointer, sx / ppux, HEIGHT - sy / ppuy);
		if (rp != null) {
			rp.moved(pointer, sx / ppux, HEIGHT - sy / ppuy);
		}
	}
}
