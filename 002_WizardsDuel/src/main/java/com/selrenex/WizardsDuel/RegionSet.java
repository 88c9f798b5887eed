/*
 * Wraps an array of texture regions; the constructor stores the array reference as given.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RegionSet {

	TextureRegion[] set;

	public RegionSet(TextureRegion[] set) {
		this.set = set;
	}

}
