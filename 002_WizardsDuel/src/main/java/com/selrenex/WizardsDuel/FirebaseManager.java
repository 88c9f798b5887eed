/*
 * Opens a Firebase client for one fixed database; if construction fails, the error is printed and
 * the field stays null.
 */
package com.selrenex.WizardsDuel;

import net.thegreshams.firebase4j.error.FirebaseException;
import net.thegreshams.firebase4j.service.Firebase;

public class FirebaseManager {
	Firebase firebase;
	
	public FirebaseManager(){
		try {
			firebase = new Firebase("https://your-project-id.firebaseio.example/");
		}catch (FirebaseException e) {
			e.printStackTrace();
		}
	}
}
