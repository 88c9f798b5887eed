/*
 * Holds a spell's id, horizontal position, speed and width; Spell.update moves x by sp.
 */
package com.selrenex.WizardsDuel;

public class SpellData {

	float sp = 0;
	float x;
	float width = 2;
	float height;
	int id;

	public SpellData(int id, float x, float sp, float width) {
		this.id = id;
		this.x = x;
		this.sp = sp;
		this.width = width;
	}
}
