/*
 * A travelling spell that hits a player for its strength and pops. Its reactions to other spells
 * are picked by their id, which matches ComboManager's spell indices.
 */
package com.selrenex.WizardsDuel;

public class Bubble extends Spell {
	
	static String[] bubbleTextures = { "bubble/bub1", "bubble/bub2" };

	public Bubble(Room room, boolean l, int strength) {
		super(room, l, 2.5f, 3f, bubbleTextures, "Bubble.mp3");
		id = 5;
		str = strength;
		anisp = 1f / 3f;
	}

	@Override
	public void updateEffects(float delta) {
		
	}

	@Override
	public void interact(Spell other) {
		if(other instanceof Player){
			other.atk(str);
			destroy();
		}
		switch (other.id) {
		case 0: // earthwall
			destroy();
			break;
		case 1: // wind
			data.sp = other.data.sp;
			break;
		case 2: // fireball
			other.destroy();
			break;
		case 3: // nibster
			other.data.x = data.x;
			data.width = other.data.width + .5f;
			height = other.height + 2f;
			break;
		case 4: // icewall
			data.sp = -data.sp;
			break;
		case 5: // bubble
			other.destroy();
			// When two bubbles merge, bubbles at x 10 and 14 meet at 12. Ones that came from
			// opposite sides stop, and the size grows with the other's strength.
			data.x = (data.x + other.data.x)/2f;
			
			if (other.left != left){
				data.sp = 0;
			}
			
			str++;
			
			data.width += 1f*other.str;
			height += .5f*other.str;
			break;
		default:
			break;
		}
	}

	@Override
	public void atk(int dmg) {
		// Strength is also health: a hit of 2 drops it by 2 and shrinks width and height by 1
		// each.
		str-=dmg;
		if(str <= 0) destroy();
		data.width-=dmg/2f;
		height-=dmg/2f;
	}
}
