/*
 * A stationary wall placed at a fixed x for the caster's side. Its animation runs until frame 2,
 * then freezes on frame str - 1, so strength 1 to 3 picks frames 0 to 2.
 */
package com.selrenex.WizardsDuel;

public class Earth_Wall extends Spell implements Fortification{
	
	static String[] earthWallTextures = {"rockwall/wall1","rockwall/wall2", "rockwall/wall3"};

	public Earth_Wall(Room room, boolean l, int strength) {
		super(room,l, 0f, 3f, earthWallTextures, "Earth Wall.mp3");
		if(l)
			data.x = 4.9f;
		else 
			data.x = 22.1f;
		id = 0;
		height = data.width*2.5f;
		str = strength;
		anisp = 1/6f;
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
