/*
 * The wizard, as a Spell whose unlocked orb slots double as health. Each update adds one orb per
 * orbTime seconds, capped at unlocked. Orbs past the cap build up in extra, which opens one more
 * slot, up to maxorbs, once it exceeds unlocked. atk removes slots; at zero the wizard dies, and
 * once anitime runs out the room is told.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Player extends Spell {
	public static final int PREP = 0, ATTK = 1, DAMG = 2, DEAD = 3;
	/**
	 * The left wizard uses entries 0 to 3, indexed by mode; the right one adds 4.
	 */
	static String[] texs = { "players/w2p", "players/w2a", "players/w2da",
			"players/w2de", "players/w1p", "players/w1a", "players/w1da",
			"players/w1de" };

	int mode = 0;
	int maxorbs = 10, unlocked = 5, orbs = 0, extra = 0;
	float time = 0, anitime = 0, orbTime = 1;

	public Player(Room room, float x, boolean left) {
		super(room, left, 0, 2, texs, "");
		data.x = x;
		this.height = 8;
		data.width = 6;
	}

	@Override
	public void updateEffects(float delta) {

		if (mode == DEAD) {
			if (!left) {
				curtex = DEAD + 4;
			} else {
				curtex = DEAD;
			}
			orbs = 0;
			anitime -= delta;
			if (anitime < 0) {
				this.room.died(left);
			}
		} else {
			// Decrement animation time
			if (anitime > 0) {
				anitime = Math.max(0, anitime - delta);
			} else {
				mode = PREP;
			}

			// Add orbs
			time += delta;

			// Subtracting orbTime, rather than zeroing time, keeps the leftover time for the next
			// orb.
			if (time > orbTime) {
				orbs += 1;
				time -= orbTime;
			}

			// Move orbs to extra
			if (orbs > unlocked && unlocked < maxorbs) {
				// Example: with unlocked 5 and orbs 6, extra gains 1 and orbs drops to 5; when
				// extra reaches 6, unlocked becomes 6 and extra resets.
				extra += (orbs - unlocked);
				orbs = unlocked;

				// Unlock orbs
				if (extra > unlocked) {
					unlocked = Math.min(unlocked + 1, maxorbs);
					extra = 0;
				}
			} else {
				// Remove extra orbs
				orbs = Math.min(orbs, unlocked);
			}

			curtex = mode;
			if (!left) {
				curtex += 4;
			}
		}

	}

	@Override
	public void drawEffects(SpriteBatch batch) {

	}

	@Override
	public void interact(Spell s) {
		// Player can't interact
	}

	@Override
	public void handleFlip(TextureRegion t) {
	}

	@Override
	public void atk(int str) {
		if(mode!=DEAD){
			mode = DAMG;
			// Example: unlocked 5 hit for 2 leaves 3 slots, and orbs are clipped to 3; anitime 2
			// holds the damage pose, or the delay before death is reported.
			unlocked = unlocked - str;
			if (orbs > unlocked) {
				orbs = unlocked;
			}
			if (unlocked <= 0) {
				mode = DEAD;
				this.height /= 2;
			}
			anitime = 2;
		}
	}

}
