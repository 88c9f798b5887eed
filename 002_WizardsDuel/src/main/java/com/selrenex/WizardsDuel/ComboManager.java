package com.selrenex.WizardsDuel;

import java.util.ArrayList;

//Manages spell combination.
public class ComboManager {
	private ComboManager(){}
	
	//fire-0
	//life-1
	//water-2
	//earth-3
	//wind-4
	
	public final static String[] elements = {"FIRE","LIFE","WATER","EARTH","WIND"};
	
	
	//constants for indexing combos and costs
	public final static int EARTH_WALL = 0;
	public final static int WIND_GUST = 1;
	public final static int FIREBALL = 2;
	public final static int NIBSTER = 3;
	public final static int WIND = 4;
	public final static int BUBBLE = 5;
	/**
	 * Element indices share values with spell ids (FIRE and EARTH_WALL are both 0). Element values
	 * follow the order of elements.
	 */
	public final static int FIRE = 0;
	public final static int LIFE = 1;
	public final static int WATER = 2;
	public final static int EARTH = 3;
	public final static int ICE_WALL = 4;
	public final static int VINES = 6;
	
	/**
	 * Row i is the element sequence for spell id i, and costs[i] is its cost. Both arrays must
	 * keep the same order and length.
	 */
	public static int[][] combos = {{EARTH,WATER,EARTH},{WIND,LIFE,WATER},{FIRE,WIND,FIRE},{EARTH,FIRE,LIFE,WATER},{WATER,WIND,EARTH},{WATER,WIND,WATER},{WATER,WIND,EARTH,LIFE,WATER}};
	public static int[] costs = {3,2,3,4,3,3,6};
	
	/**
	 * The first exact match wins. Returns -1 when no spell matches.
	 */
	public static int getSpellId(ArrayList<Integer> combo){
		for (int i=0; i<combos.length;i++){
			if (fullMatch(combo,combos[i]))return i;
		}
		return -1;
	}
	
	//Returns whether or not the combo plus the possible new element is a valid beginning for a spell.
	public static boolean validSpell(ArrayList<Integer> c, int add) {
		ArrayList<Integer> combo = new ArrayList<Integer>();
		combo.addAll(c);
		combo.add(add);
		
		for (int i=0;i<combos.length;i++){
			if (partialMatch(combo,combos[i])){
				return true;
			}
		}
		return false;
	}
	
	//Returns whether or not the spell combo c1 equals the combo c2.
	public static boolean fullMatch(ArrayList<Integer> c1, int[] c2){
		if (c1.size() == c2.length){
			for (int i = 0; i < c1.size(); i++){
				// The Integer is unboxed here, so values are compared, not references.
				if (c1.get(i) != c2[i])return false;
			}
		}else{
			return false;
		}
		return true;
	}
	
	//Returns if a new combination would be recognized.
	public static boolean fullMatch(ArrayList<Integer> c, int add) {
		ArrayList<Integer> combo = new ArrayList<Integer>();
		combo.addAll(c);
		combo.add(add);
		if (ComboManager.getSpellId(combo) != -1) {
			return true;
		}
		return false;
	}
	
	//Returns whether or not the spell combo c1 is equivalent to the beginning of combo c2.
	public static boolean partialMatch(ArrayList<Integer> c1, int[] c2){
		// An empty c1 is a prefix of every combo.
		if(c2.length >= c1.size()){
			for (int i = 0; i < c1.size(); i++){
				if (c1.get(i) != c2[i])return false;
			}
		}else{
			return false;
		}
		return true;
	}
}
