/*
 * Tests GameData against a real preferences file in a temporary folder, which Arena.setUp creates
 * and initializes anew before each test. It covers the rolling history of results, telling a first
 * run from a later run or from data saved under another version, and how P2Ai gets its difficulty.
 */
package com.selrenex.WizardsDuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class GameDataTest {

	/**
	 * Read directly to see what GameData wrote, under the lower-case keys.
	 */
	LwjglPreferences prefs;

	@Before
	public void setUp() throws Exception {
		prefs = Arena.setUp();
	}

	@Test
	public void historyKeepsTheLastSevenResults() {
		// addHistory(true) appends 1 and false appends 0, and past seven characters the oldest is
		// dropped: 0101011 plus 0 becomes 1010110.
		GameData.set(GameData.HISTORY, "010101");
		GameData.addHistory(true);
		assertEquals("0101011", GameData.get(GameData.HISTORY));
		GameData.addHistory(false);
		assertEquals("1010110", GameData.get(GameData.HISTORY));
		assertEquals("1010110", prefs.getString("history"));
	}

	@Test
	public void firstRunIsToldApartAndSavedValuesAreKept() {
		// Nothing was saved before, so initialize reports a first run and has already stored the
		// current version.
		assertFalse(GameData.played);
		assertTrue(GameData.updated);
		assertEquals(GameData.version, prefs.getString("version"));

		GameData.set(GameData.AIPREF, "2");
		// A second initialize on the same file counts as a later run of the same version, and the
		// saved aipref survives it.
		GameData.initialize();
		assertTrue(GameData.played);
		assertFalse(GameData.updated);
		assertEquals("2", GameData.get(GameData.AIPREF));

		// An older saved version marks the data as updated, yet the saved aipref is kept and
		// version is rewritten to the current one.
		prefs.putString("version", "1.3");
		prefs.putString("aipref", "1");
		GameData.initialize();
		assertTrue(GameData.updated);
		assertEquals("1", GameData.get(GameData.AIPREF));
		assertEquals(GameData.version, prefs.getString("version"));
	}

	@Test
	public void aiDifficultyComesFromTheModeOrTheWinShare() {
		GameData.set(GameData.AIPREF, "0");
		Arena room = new Arena(0);
		room.setAi(0);
		P2Ai ai = room.ai;
		// With a first argument of 0 the result is the share of 1s in the history: 1101 has three
		// of four, which is 0.75, and an empty history gives 0. With 2 the result is 2 / 3.5,
		// about 0.571, although 1111 is all wins.
		assertEquals(0.75f, ai.calcDif(0, "1101"), 0.0001f);
		assertEquals(0, ai.calcDif(0, ""), 0);
		assertEquals(2 / 3.5f, ai.calcDif(2, "1111"), 0.0001f);

		// On Hard the A.I.'s orbs come faster than the player's.
		GameData.set(GameData.AIPREF, "3");
		// setAi reads aipref when it is called, so it is called again after the setting changes.
		room.setAi(0);
		assertTrue(room.rw.orbTime < room.lw.orbTime);
	}

	@Test
	public void aHardAiAnswersTheClosestSpell() {
		GameData.set(GameData.AIPREF, "3");
		Arena room = new Arena(0);
		room.setAi(0);
		P2Ai ai = room.ai;
		// Every roll is 1: on Hard that is no random pick and no surprise wall.
		ai.rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return 1;
			}
		};
		// A left fireball moved to x = 10 is the threat the A.I. has to answer.
		room.create(ComboManager.FIREBALL, true);
		room.find(FireBall.class).data.x = 10;
		// nextSpell is cleared before each update, so the assertion sees the choice made by that
		// call.
		ai.nextSpell = -1;
		ai.update(0);
		assertEquals(ComboManager.EARTH_WALL, ai.nextSpell);

		// Once the A.I.'s own earth wall stands on the right, the same fireball is answered with a
		// bubble.
		room.create(ComboManager.EARTH_WALL, false);
		ai.nextSpell = -1;
		ai.update(0);
		assertEquals(ComboManager.BUBBLE, ai.nextSpell);
	}
}
