/*
 * A walking monster spell that moves toward the opposing side and loops its walk frames. When it
 * meets an opposing Player, Fortification, Nibster or Ice Wall, it switches to a two-frame attack
 * that deals 1 damage per cycle. It is destroyed once its strength reaches zero.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Nibster extends Spell {
	static String[] ts = { "ogre/ogre1", "ogre/ogre2", "ogre/ogre3",
			"ogre/ogre4", "ogre/ogre5", "ogre/ogre6", "ogre/ogre7",
			"ogre/ogre8" };

	Spell attacking;
	TextureRegion[] atks = { WizardsDuel.atlas.findRegion("ogre/atk1"),
			WizardsDuel.atlas.findRegion("ogre/atk2") };
	boolean wasAtt = false;
	boolean left;

	public Nibster(Room room, boolean left, int str) {
		super(room, left, 2, 3, ts, "Monster.wav");
		this.id = 3;
		this.left = left;
		this.anisp = 0.3f;
		this.str = str;
		data.width = 5.0f;
		if (left) {
			data.x += 0.5f;
		} else {
			data.x -= 0.5f;
		}
		this.height = 8.0f;
	}

	@Override
	public void updateEffects(float delta) {
		if (attacking != null) {
			// Once the frame counter runs past the two attack frames, the attack ends and the walk
			// frames restart at 0.
			if (curtex >= atks.length) {
				curtex = 0;
				attacking = null;
			}

			// Damage lands once per attack cycle, on entering frame 1; wasAtt stops it from
			// repeating on each update while frame 1 stays on screen. Striking an Ice Wall also
			// costs this monster 1 strength.
			if (curtex == 1) {
				if (!wasAtt) {
					attacking.atk(1);
					if (attacking instanceof Ice_Wall) {
						atk(1);
					}
				}
				wasAtt = true;
			} else {
				wasAtt = false;
			}

		}

		// Move
		if (left) {
			// Speed is reassigned on every update, so a stop or Wind Gust slowdown set in interact
			// holds only until the next call.
			data.sp = 2;
		} else {
			data.sp = -2;
		}

		if (str <= 0) {
			destroy();
		}

	}

	@Override
	public void draw(SpriteBatch batch) {
		if (attacking != null) {
			if (curtex >= atks.length) {
				curtex = 0;
			}
			handleFlip(atks[curtex]);
			batch.draw(atks[curtex], data.x - (data.width / 2), y
					- (this.height / 2), data.width / 2, this.height / 2,
					data.width, this.height, 1, 1, angle);
		} else {
			handleFlip(texs[curtex]);
			batch.draw(texs[curtex], data.x - (data.width / 2), y
					- (this.height / 2), data.width / 2, this.height / 2,
					data.width, this.height, 1, 1, angle);
		}
	}

	@Override
	public void interact(Spell other) {
		// An opposing Player halts the monster and becomes its target, the same way the opposing
		// spells handled in the switch below do.
		if (other instanceof Player && other.left != left) {
			data.sp = 0;
			attacking = other;
		}
		switch (other.id) {
		case 0: // Fortification
			if (other.left != left) {
				data.sp = 0;
				attacking = other;
			}
			break;
		case 1: // Wind Gust
			data.sp = data.sp / 3;
			break;
		case 2: // Fire Ball
			// Worked example: strength 5 deals floor(5 / 1.5) = 3 to the fire ball, and the
			// monster is destroyed in any case.
			other.atk((int) Math.floor(this.str / 1.5f));
			destroy();
			break;
		case 3: // Nibster
			if (other.left != left) {
				data.sp = 0;
				attacking = other;
			}
			break;
		case 4: // Ice Wall
			if (other.left != left) {
				data.sp = 0;
				attacking = other;
			}
			break;
		}
	}

	@Override
	public void atk(int dmg) {
		this.str -= dmg;
	}
}
