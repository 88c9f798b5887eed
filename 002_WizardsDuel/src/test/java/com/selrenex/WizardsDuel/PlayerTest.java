package com.selrenex.WizardsDuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class PlayerTest {

	Arena room;
	Player p;

	@Before
	public void setUp() throws Exception {
		Arena.setUp();
		room = new Arena(1);
		p = room.lw;
	}

	@Test
	public void orbsFillUpToTheUnlockedSlotsThenUnlockOneMore() {
		room.run(3.5f);
		assertEquals(3, p.orbs);
		room.run(2.5f);
		assertEquals(5, p.orbs);
		assertEquals(5, p.unlocked);
		// Orbs past the unlocked slots are stored as extra until they outnumber them.
		room.run(5.5f);
		assertEquals(6, p.unlocked);
		assertEquals(0, p.extra);
		assertTrue(p.orbs <= p.unlocked);
	}

	@Test
	public void damageLocksSlotsAndKillsAtZero() {
		room.run(5.5f);
		p.atk(2);
		assertEquals(Player.DAMG, p.mode);
		assertEquals(3, p.unlocked);
		assertEquals(3, p.orbs);

		p.atk(3);
		assertEquals(Player.DEAD, p.mode);
		p.atk(1);
		assertEquals(0, p.unlocked);
		// The death pose holds for two seconds before the room is told.
		room.run(1.9f);
		assertNull(room.diedLeft);
		assertEquals(0, p.orbs);
		room.run(0.2f);
		assertEquals(Boolean.TRUE, room.diedLeft);
	}
}
