/*
 * Base type for objects in the room's spell list: on creation it registers itself, picks its start
 * side and direction, and plays its cast sound. Each frame update advances the animation and
 * position, calls updateEffects, and runs interact against other spells it overlaps. destroy marks
 * the spell and queues it in remSpells for Room to remove.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Spell {

	Room room;

	boolean left;
	TextureRegion tex;
	TextureRegion[] texs;
	SpellData data;

	Sound cast;
	Sound hit;

	int curtex = 0;
	float time = 0;

	float anisp = 0;

	int str = 1;
	int id = -1;

	float height = 2;
	float y = 6;

	float angle = (float) Math.toRadians(0);

	boolean destroyed = false;

	/**
	 * Starts true so a new spell ignores same-side players and fortifications until the first
	 * frame it overlaps neither.
	 */
	boolean wasHitting = true;

	public Spell(Room room, boolean left, float sp, float width, String tex, String castSound) {
		this.room = room;
		this.left = left;

		float x = 0;
		// Starts 4 units in from the caster's edge of the 27 wide room; right-side spells get
		// negated speed so both sides move toward each other.
		if (left) {
			x = 4;
		} else {
			x = 23;
		}

		room.spells.add(this);

		this.tex = new TextureRegion(WizardsDuel.atlas.findRegion(tex));

		this.data = new SpellData(id, x, sp, width);

		if (!left) {
			this.data.sp = -sp;
		}

		// Each cast sound is loaded once a room, and an empty name means no cast sound.
		if (SettingsScreen.soundEnabled && castSound.length() > 0) {
			if (!room.sounds.containsKey(castSound)) {
				room.sounds.put(castSound, Gdx.audio.newSound(Gdx.files.internal("audio/" + castSound)));
			}
			this.cast = room.sounds.get(castSound);
			this.cast.play();
		}
	}

	public Spell(Room room, boolean left, float sp, float width, String[] texs, String castSound) {
		this(room, left, sp, width, texs[0], castSound);

		this.texs = new TextureRegion[texs.length];
		for (int i = 0; i < texs.length; ++i) {
			this.texs[i] = WizardsDuel.atlas.findRegion(texs[i]);
		}
	}

	public void update(float delta) {

		// Subclasses set id after this constructor runs, so data.id is copied here each frame
		// rather than at construction.
		data.id = id;

		// Update image.
		if (texs != null && anisp != 0) {
			// Advances at most one frame per call: with anisp 0.2 and a 0.5 delta, 0.3 carries
			// over and catches up on later calls.
			time += delta;
			if (time > anisp) {
				time -= anisp;
				curtex++;
				if (curtex >= texs.length) {
					curtex = 0;
				}
			}
		}

		data.x += data.sp * delta;

		updateEffects(delta);

		if (!destroyed) {

			boolean hitPlayer = false;

			for (Spell b : room.spells) {
				if (this != b) {
					if (this instanceof Vine) {
						interact(b);
						continue;
					}
					// Overlap uses the middle two thirds of each width, so x 10 and width 3 spans
					// 9 to 11; this spell touches b if either of its ends lies in b's span.
					if (!((getLeft() >= b.getLeft() && getLeft() <= b.getRight()) || (getRight() >= b.getLeft() && getRight() <= b.getRight()))) {
						continue;
					}

					if (hitPlayer || (b instanceof Player && b.left == left)) {
						hitPlayer = true;
					} else {
						hitPlayer = false;
					}

					if (hitPlayer || (b instanceof Fortification && b.left == left)) {
						hitPlayer = true;
					} else {
						hitPlayer = false;
					}

					if ((b instanceof Player || b instanceof Fortification) && wasHitting && b.left == left) {
						continue;
					}

					interact(b);

				}
			}

			// Stays true only while its own player or fortification keeps overlapping; once false
			// it never becomes true again.
			wasHitting = hitPlayer && wasHitting;
		}
	}

	public void updateEffects(float delta) {}

	public void interact(Spell a) {}

	public void draw(SpriteBatch batch) {

		if (texs != null) {
			if (curtex >= texs.length) {
				curtex = 0;
			}

			handleFlip(texs[curtex]);

			batch.draw(texs[curtex], data.x - data.width / 2, y - height / 2, data.width / 2, height / 2, data.width, height, 1, 1, angle);
		} else {
			batch.draw(tex, data.x - data.width / 2, y - height / 2, data.width / 2, height / 2, data.width, height, 1, 1, angle);
		}
		drawEffects(batch);
	}

	public void handleFlip(TextureRegion t) {
		if (!left && !t.isFlipX()) {
			t.flip(true, false);
		} else if (left && t.isFlipX()) {
			t.flip(true, false);
		}
	}

	public void drawEffects(SpriteBatch batch) {}

	public void destroy() {
		room.remSpells.add(this);
		this.destroyed = true;
	}

	public float getLeft() {
		return data.x - data.width / 3;
	}

	public float getRight() {
		return data.x + data.width / 3;
	}

	/**
	 * Each loses the other's starting strength: 3 against 2 leaves 1 and -1, so only b is
	 * destroyed.
	 */
	public static void subtractStrs(Spell a, Spell b) {
		int tmp = a.str;
		a.str -= b.str;
		b.str -= tmp;

		if (a.str <= 0) {
			a.destroy();
		}

		if (b.str <= 0) {
			b.destroy();
		}
	}

	/**
	 * A negative dmg raises strength, which WindGust relies on.
	 */
	public void atk(int dmg) {
		str -= dmg;

		if (str <= 0) {
			destroy();
		}
	}

}
