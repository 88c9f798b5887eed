/*
 * Stationary spell spanning the whole room: during its ten-frame cycle it eats id 2 spells once
 * past frame 2, and on returning to frame 0 it strikes the opposing player for 2 and every
 * non-player without id 2, itself included, for 1, then destroys itself.
 */
package com.selrenex.WizardsDuel;

public class Vine extends Spell {

	static String[] textures = {"vines/vine01", "vines/vine02", "vines/vine03", "vines/vine04", "vines/vine05", "vines/vine06", "vines/vine07", "vines/vine08", "vines/vine09", "vines/vine10"};

	boolean greater = false;

	public Vine(Room room, boolean left) {
		super(room, left, 0, 3, textures, "Vines.wav");
		this.id = 6;
		this.str = 1;
		this.anisp = 0.2f;

		this.data.width = Room.WIDTH;
		this.height = 6;

		this.data.x = 13.5f;
	}

	@Override
	public void updateEffects(float delta) {

		if (this.curtex > 0) {
			greater = true;
		}

		if (this.curtex == 0 && greater) {
			for (Spell a : room.spells) {
				if (a instanceof Player) {
					if (a.left != left) {
						a.atk(2);
					}
				} else if (a.id != 2) {
					a.atk(1);
				}
			}
			greater = false;
			destroy();
		}
	}

	@Override
	public void interact(Spell a) {

		if (a.id == 2) {
			if (this.curtex > 2) {
				this.atk(a.str);
				a.destroy();
			}
		}
	}
}
