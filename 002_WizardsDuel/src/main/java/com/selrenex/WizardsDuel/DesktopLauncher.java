/*
 * Starts the game on the desktop in a 600 by 400 window titled Wizards Duel; forceExit false keeps
 * LwjglApplication from calling System.exit when the window closes.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Wizards Duel";
		config.width = 600;
		config.height = 400;
		config.forceExit = false;
		new LwjglApplication(new WizardsDuel(), config);
	}
}
