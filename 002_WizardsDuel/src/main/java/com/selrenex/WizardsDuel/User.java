/*
 * Holds a name field; the constructor sets nothing.
 */
package com.selrenex.WizardsDuel;

public class User {

	String name;

	public User() {

	}

}
