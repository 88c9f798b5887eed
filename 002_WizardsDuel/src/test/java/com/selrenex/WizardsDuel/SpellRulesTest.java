/*
 * Casts spells with Room.create in an Arena in mode 1, runs seconds of frames and checks which
 * spells are left and their strength, speed and position. It also checks each wizard's orbs,
 * unlocked slots and mode. In create, true casts for the left wizard and false for the right. The
 * last test instead sends mouse events in screen pixels through mouseChange and mouseDrag, after
 * resized has set the 600 by 400 screen.
 */
package com.selrenex.WizardsDuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** How spells leave their caster and act on each other, in a two-pentagon room with no A.I. */
public class SpellRulesTest {

	Arena room;

	@Before
	public void setUp() throws Exception {
		Arena.setUp();
		room = new Arena(1);
	}

	@Test
	public void spellsLeaveTheirCasterAndHitTheOpponent() {
		// A gust from the right reaches the left wizard within 5 s, is gone afterwards and leaves
		// that wizard with fewer orbs.
		room.create(ComboManager.WIND_GUST, false);
		room.run(5);
		assertNull(room.find(WindGust.class));
		assertTrue(room.lw.orbs < room.rw.orbs);

		assertTrue(room.create(ComboManager.FIREBALL, true));
		room.run(7);
		// After 7 s the fireball is still flying; in the next second it hits the right wizard, who
		// loses one slot and shows as damaged, while the caster is back in PREP.
		assertEquals(1, room.count(FireBall.class, true));
		int unlocked = room.rw.unlocked;
		room.run(1);
		assertNull(room.find(FireBall.class));
		assertEquals(Player.DAMG, room.rw.mode);
		assertEquals(unlocked - 1, room.rw.unlocked);
		assertEquals(Player.PREP, room.lw.mode);
	}

	@Test
	public void fireballMeetsWalls() {
		room.create(ComboManager.EARTH_WALL, false);
		room.create(ComboManager.FIREBALL, true);
		room.run(8);
		// Strengths are subtracted: the wall of 3 keeps 2, the fireball of 1 is gone.
		assertNull(room.find(FireBall.class));
		assertEquals(2, room.find(Earth_Wall.class).str);
		// The fireball was used up on the wall, so neither wizard lost a slot.
		assertEquals(room.lw.unlocked, room.rw.unlocked);

		room.create(ComboManager.ICE_WALL, true);
		// A right fireball created with 3 and a left ice wall destroy each other, and again no
		// wizard is hit.
		room.create(ComboManager.FIREBALL, false, 3);
		room.run(8);
		assertNull(room.find(Ice_Wall.class));
		assertNull(room.find(FireBall.class));
		assertEquals(room.rw.unlocked, room.lw.unlocked);
	}

	@Test
	public void windGustsAddOnOneSideAndCancelAcross() {
		room.create(ComboManager.WIND_GUST, true);
		// A second gust from the same side joins the first, giving one gust of strength 2 and
		// speed 6.
		room.create(ComboManager.WIND_GUST, true);
		room.run(0.1f);
		assertEquals(1, room.count(WindGust.class, true));
		WindGust gust = room.find(WindGust.class);
		assertEquals(2, gust.str);
		assertEquals(6, gust.data.sp, 0.001f);
		room.run(6);

		room.create(ComboManager.WIND_GUST, true);
		// Gusts from opposite sides cancel each other within 3 s.
		room.create(ComboManager.WIND_GUST, false);
		room.run(3);
		assertNull(room.find(WindGust.class));
	}

	@Test
	public void bubblesFromBothSidesMergeAndStop() {
		room.create(ComboManager.BUBBLE, true);
		room.create(ComboManager.BUBBLE, false);
		// Bubbles from both sides become one bubble of strength 2, which stops near x = 13.5.
		room.run(4);
		assertEquals(1, room.count(Bubble.class, true) + room.count(Bubble.class, false));
		Bubble bubble = room.find(Bubble.class);
		assertEquals(2, bubble.str);
		assertEquals(0, bubble.data.sp, 0);
		assertEquals(13.5f, bubble.data.x, 0.1f);
	}

	@Test
	public void ogreWalksUpAndAttacksTheWizard() {
		room.create(ComboManager.NIBSTER, true);
		// After 8 s the ogre is still walking; by 11 s it is attacking the right wizard, who loses
		// slots.
		room.run(8);
		assertNull(room.find(Nibster.class).attacking);
		room.run(3);
		assertTrue(room.find(Nibster.class).attacking == room.rw);
		assertTrue(room.rw.unlocked < room.lw.unlocked);
	}

	@Test
	public void vinesStrikeAfterOneCycle() {
		room.create(ComboManager.EARTH_WALL, false);
		room.create(ComboManager.VINES, true);
		// The vine appears within 1.5 s and is gone a second later, after taking two slots from
		// the right wizard and bringing the wall from 3 down to 2.
		room.run(1.5f);
		assertTrue(room.find(Vine.class) != null);
		room.run(1);
		assertNull(room.find(Vine.class));
		assertEquals(room.lw.unlocked - 2, room.rw.unlocked);
		assertEquals(2, room.find(Earth_Wall.class).str);
	}

	@Test
	public void eachHalfOfATwoPlayerScreenCastsForItsWizard() {
		// resized sets the 600 by 400 screen that px and py assume.
		room.resized(600, 400);
		room.run(3.5f);
		// Each pentagon gets the same drag at its own position, so each half of the screen casts
		// for its own wizard.
		drag(room.lp);
		drag(room.rp);
		assertEquals(1, room.count(FireBall.class, true));
		assertEquals(1, room.count(FireBall.class, false));
		assertEquals(room.lw.orbs, room.rw.orbs);
		// Each fireball cost three orbs.
		assertTrue(room.lw.orbs < 3);
	}

	/** Drags fire, wind, fire across the pentagon in screen pixels, as GameScreen hands them on. */
	void drag(Pentagon p) {
		float w = p.width;
		// The touch starts on fire, so the pentagon has already recorded an element.
		room.mouseChange(0, px(p.x), py(p.y + w / 2), true);
		assertFalse(p.spellcombo.isEmpty());
		room.mouseDrag(0, px(p.x - w / 2), py(p.y + w / 6));
		room.mouseDrag(0, px(p.x), py(p.y + w / 2));
		room.mouseChange(0, px(p.x), py(p.y + w / 2), false);
	}

	static int px(float x) {
		// World x is scaled to a screen 600 pixels wide: Room.WIDTH / 2 gives 300.
		return Math.round(x * 600 / Room.WIDTH);
	}

	static int py(float y) {
		// Screen y grows downward, so world y is flipped: Room.HEIGHT gives 0 and 0 gives 400.
		return Math.round((Room.HEIGHT - y) * 400 / Room.HEIGHT);
	}
}
