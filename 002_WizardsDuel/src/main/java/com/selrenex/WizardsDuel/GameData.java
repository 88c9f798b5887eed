package com.selrenex.WizardsDuel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.Map;

public class GameData {
	public static boolean updated, played;
	
	public static final String version = "1.4";
	/**
	 * These are indexes into dataKeys, not values.
	 */
	public static final int VERSION = 0;
	public static final int SOUND = 1;
	public static final int HISTORY = 2;
	public static final int AIPREF = 3;
	public static final int MUSIC_VOLUME = 4;
	
	public static final int AIPREF_AUTO = 0;
	public static final int AIPREF_EASY = 1;
	public static final int AIPREF_MEDIUM = 2;
	public static final int AIPREF_HARD = 3;
	public static final int AIPREF_EXPERT = 4;
	
	public static final String[] dataKeys = {"version","sound","history","aipref", "musicvolume"};
	private static Map<String,String> dataValues;
	static {
		dataValues = new HashMap<String,String>();
		dataValues.put(dataKeys[VERSION], version);
		dataValues.put(dataKeys[SOUND], "true");
		// History is a string of 1 (win) and 0 (loss), newest last.
		dataValues.put(dataKeys[HISTORY], "010");
		dataValues.put(dataKeys[AIPREF], "0");
		dataValues.put(dataKeys[MUSIC_VOLUME], "1.0");
	}
	
	private static Preferences prefs;

	//Initializes the GameData class, should be called before any other methods.
	public static void initialize(){
		prefs = Gdx.app.getPreferences("WizWars");
		
		//Checks to see if this is the first time the game is run.
		played = !prefs.get().isEmpty();
		
		//Checks to see if the stored version differs from the current one.
		if(played)updated = !prefs.getString(dataKeys[VERSION]).equals(version);
		else updated = true;
		
		//Get old values from the preferences if game has been played.
		if (played) getPrefs();
		
		//transfer the preferences.
		prefs.clear();
		storePrefs();
	}
	
	//Sets the given keyindex to the designated value.
	public static void set(int keyindex, String value){
        dataValues.put(dataKeys[keyindex], value);
        prefs.putString(dataKeys[keyindex], value);
        prefs.flush();
	}
	
	//Gets the value associated with the given keyindex.
	public static String get(int keyindex){
		return dataValues.get(dataKeys[keyindex]);
	}
	
	//Adds a win or loss to the game history.
	public static void addHistory(boolean win){
		String hist;
		if(win)hist = get(HISTORY)+"1";
		else hist = get(HISTORY)+"0";
		
		// Keeps only the last 7 results: "0101011" plus "1" becomes "1010111".
		if(hist.length() > 7) hist = hist.substring(hist.length()-7);
		
		set(HISTORY, hist);
	}
	
	//Pulls values out of the given preferences.
	private static void getPrefs(){
		for(String key:dataKeys){
			if(prefs.get().get(key) != null){
				// The reference comparison holds because key is taken from dataKeys itself.
				if(key != dataKeys[VERSION]) dataValues.put(key, prefs.getString(key));
			}
		}
	}
	
	//Stores values into the preferences.
	private static void storePrefs(){
		prefs.put(dataValues);
		prefs.flush();
	}
}
