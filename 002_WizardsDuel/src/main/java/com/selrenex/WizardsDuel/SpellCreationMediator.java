/*
 * Lets Room.create refuse a spell by id and side before building it.
 */
package com.selrenex.WizardsDuel;

public interface SpellCreationMediator {

	boolean spellAllowed(int id, boolean left);

}
