package com.selrenex.WizardsDuel;

/**
 * Earth_Wall and Ice_Wall implement it. It declares no methods, so it only tags a type.
 */
public interface Fortification {
	//Marker interface implemented by fortification based Spells.
}
