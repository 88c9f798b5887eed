/*
 * A travelling spell that hits a player for its strength and then disappears. It hands earth walls
 * to subtractStrs and destroys ice walls along with itself. Its size shrinks as damage lowers its
 * strength.
 */
package com.selrenex.WizardsDuel;

public class FireBall extends Spell {
	
	static String[] fireBallTextures = { "fireball/ball1", "fireball/ball2",
			"fireball/ball3", "fireball/ball4", "fireball/ball5" };

	public FireBall(Room room, boolean l, int strength) {
		super(room,l, 2.5f, 3f, fireBallTextures, "Fireball.wav");
		id = 2;
		str = strength;
		anisp = 1f / 3f;
		
		//fb size starting size increase with strength
		data.width += (str-1)/2f;
		height += (str-1)/2f;
		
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
			subtractStrs(this,other);
			break;
		case 4: // icewall
			destroy();
			other.destroy();
			break;
		default:
			break;
		}
	}

	@Override
	public void atk(int dmg) {
		str-=dmg;
		if(str <= 0) destroy();
		data.width-=dmg/2f;
		height-=dmg/2f;
	}
	
}
