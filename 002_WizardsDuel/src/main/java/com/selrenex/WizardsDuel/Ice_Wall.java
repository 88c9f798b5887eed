/*
 * A stationary wall at a fixed x for the caster's side. Its animation runs until frame 2, then
 * freezes on frame str - 1, and a fireball hitting it destroys both.
 */
package com.selrenex.WizardsDuel;

public class Ice_Wall extends Spell implements Fortification {
	
	static String[] iceWallTextures = {
		    "icewall/wall1", "icewall/wall2", "icewall/wall3" };

	public Ice_Wall(Room room, boolean l, int strength) {
		super(room,l, 0f, 3f, iceWallTextures, "Ice Wall.mp3");
		if(l)
			data.x = 5f;
		else
			data.x = 22f;
		id = 4;
		height = data.width*2.5f;
		str = strength;
		anisp = 1f/6f;
	}

	@Override
	public void updateEffects(float delta) {
		if(curtex == 2) anisp = 0;
		if(anisp == 0) curtex = str - 1;
	}

	@Override
	public void interact(Spell other) {
	}
}
