/*
 * Checks how ComboManager reads a sequence of element ids. getSpellId gives the index of the combo
 * that matches exactly, or -1. validSpell says whether the sequence with one more element is still
 * the start of some combo. fullMatch says whether that element completes one.
 */
package com.selrenex.WizardsDuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ComboManagerTest {

	/**
	 * Arrays.asList has a fixed size, so it is copied into an ArrayList.
	 */
	static ArrayList<Integer> combo(Integer... elems) {
		return new ArrayList<Integer>(Arrays.asList(elems));
	}

	@Test
	public void exactCombosNameTheirSpell() {
		// Each row of the combos table must map back to its own index, so a duplicated row or a
		// second match would fail here.
		for (int id = 0; id < ComboManager.combos.length; id++) {
			ArrayList<Integer> c = new ArrayList<Integer>();
			for (int e : ComboManager.combos[id]) {
				c.add(e);
			}
			assertEquals(id, ComboManager.getSpellId(c));
		}
		// The sequence 0, 4, 0 is the fireball, so adding FIRE to 0, 4 completes it.
		assertEquals(ComboManager.FIREBALL, ComboManager.getSpellId(combo(0, 4, 0)));
		assertTrue(ComboManager.fullMatch(combo(0, 4), ComboManager.FIRE));
	}

	@Test
	public void prefixesMayGoOnButCastNothing() {
		assertEquals(-1, ComboManager.getSpellId(combo(2, 4)));
		assertTrue(ComboManager.validSpell(combo(2, 4), ComboManager.EARTH));
		assertTrue(ComboManager.validSpell(combo(2, 4, 3), ComboManager.LIFE));
		assertTrue(ComboManager.validSpell(combo(), ComboManager.WIND));
		assertFalse(ComboManager.fullMatch(combo(2, 4, 3), ComboManager.LIFE));
	}

	@Test
	public void otherSequencesMatchNothing() {
		assertFalse(ComboManager.validSpell(combo(), ComboManager.LIFE));
		assertFalse(ComboManager.validSpell(combo(0, 4), ComboManager.WATER));
		// Going past a full combo matches nothing: 0, 4, 0, 4 gives -1, and so does the empty
		// sequence.
		assertEquals(-1, ComboManager.getSpellId(combo(0, 4, 0, 4)));
		assertEquals(-1, ComboManager.getSpellId(combo()));
	}
}
