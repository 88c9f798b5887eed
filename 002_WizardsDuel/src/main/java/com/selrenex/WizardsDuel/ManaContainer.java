/*
 * Draws one player's orb bar in the top left or right corner of the Room: a 13 by 3 holder with
 * ten 2 by 2 slot icons laid one unit apart, so the icons overlap.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ManaContainer {
	TextureRegion tex = WizardsDuel.atlas.findRegion("health/holder");
	TextureRegion[] health = { WizardsDuel.atlas.findRegion("health/dead"),
			WizardsDuel.atlas.findRegion("health/empty"),
			WizardsDuel.atlas.findRegion("health/full") };

	Player p;
	boolean left;
	float width, x, height, y;

	public ManaContainer(Player p, boolean left) {
		this.p = p;
		this.left = left;
		this.width = 13.0f;
		if (left) {
			x = 0;
		} else {
			x = Room.WIDTH - width;
		}
		this.height = 3;
		this.y = Room.HEIGHT - height;
	}

	public void draw(SpriteBatch b) {
		b.draw(tex, x, y, width, height);
		int amt = 10;
		float tx = x + 1.0f;
		float ty = y + height / 2 - 1.0f;
		// A slot is full below orbs, empty below unlocked, otherwise dead; with orbs 3 and
		// unlocked 5, slots 0 to 2 are full, 3 to 4 empty and 5 to 9 dead.
		for (int i = 0; i < amt; i++) {
			int pid = 0;
			if (i < p.orbs) {
				pid = 2;
			} else if (i < p.unlocked) {
				pid = 1;
			}

			b.draw(health[pid], tx + i, ty, 2f, 2f);
		}
	}
}
