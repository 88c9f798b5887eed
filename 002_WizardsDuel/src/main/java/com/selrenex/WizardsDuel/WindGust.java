/*
 * Gust that clears a touched player's orbs and ends, merges with other gusts, and raises the
 * strength of id 2 spells.
 */
package com.selrenex.WizardsDuel;

public class WindGust extends Spell {

	static String[] textures =

	{"wind/wind1", "wind/wind2", "wind/wind3", "wind/wind4", "wind/wind5"};
	final float msp = 4;

	public WindGust(Room room, boolean left) {
		super(room, left, 4, 3, textures, "Wind.mp3");
		this.id = 1;
		this.str = 1;
		this.anisp = 0.2f;
	}

	@Override
	public void updateEffects(float delta) {

	}

	@Override
	public void interact(Spell a) {
		if (a instanceof Player) {
			((Player) a).orbs = 0;
			destroy();
		}

		switch (a.id) {
		case 1:
			a.destroy();
			if (a.left != this.left) {
				this.str = this.str - a.str;
			} else {
				this.str = this.str + a.str;
			}

			// Speed for str 1, 2 and 3 is 4, 6 and 8; a negative str from a stronger opposing gust
			// reverses the gust, and 0 destroys it.
			data.sp = msp * this.str - Math.max(0, this.str - 1) * msp / 2;
			if (!this.left) {
				data.sp *= -1;
			}

			if (data.sp < 0) {
				this.left = false;
			} else if (data.sp > 0) {
				this.left = true;
			} else {
				this.destroy();
			}

			break;
		case 2:
			a.atk(-str);
			this.destroy();
			break;
		case 4:
			this.destroy();
			break;
		default:
			break;
		}
	}

}
