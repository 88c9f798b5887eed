/*
 * A scripted tutorial opponent that shows instructions and a Skip button on the room's stage and
 * walks the player through a fixed series of spells. As the room's SpellCreationMediator,
 * spellAllowed lets the right side cast anything but lets the player cast only the one spell the
 * current stage permits. It records each approved id. Each update advances a timer, checks that
 * record to move to the next stage, casts the opponent's scripted spells, then empties the record.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import java.util.ArrayList;

public class HelpAi extends P2Ai implements SpellCreationMediator {
	public static final int STAGE_BEGIN = 0;
	public static final int STAGE_DEFEND = 1;
	public static final int STAGE_DEFEND_WIND = 3;
	/**
	 * Values are not in play order: stages after BEGIN are assigned directly, and play runs 0, 1,
	 * 2, 3, 4, 5.
	 */
	public static final int STAGE_USE_WIND = 2;
	public static final int STAGE_USE_BUBBLE = 4;

	public static final int STAGE_PEIRCE_DEFENSE = 5;
	Listener backListener;
	Label text;
	TextButton skip;
	TextButtonStyle skipstyle;
	LabelStyle textStyle;
	private int stage;
	int allowedSpell = -1;
	float waitTime = 4;
	/**
	 * Seconds since the current countdown started; -1 freezes it so that a prompt and its enemy
	 * spell happen only once.
	 */
	float time;
	int count = 0;
	ArrayList<Integer> spells;

	public HelpAi(Room room, Player player) {
		super(room, player);
		spells = new ArrayList<Integer>();
		room.mediator = this;
		backListener = new Listener();
		stage = STAGE_BEGIN;
		BitmapFont font = new BitmapFont();
		font.setUseIntegerPositions(false);
		BitmapFont f2 = new BitmapFont();
		f2.setUseIntegerPositions(false);

		textStyle = new LabelStyle();
		textStyle.font = font;
		textStyle.fontColor = Color.WHITE;

		skipstyle = new TextButtonStyle();
		skipstyle.font = f2;
		skipstyle.fontColor = Color.YELLOW;
		skip = new TextButton("Skip", skipstyle);
		float scale = .075f;
		f2.setScale(scale, scale);
		skip.setSize(skip.getPrefWidth()*scale, skip.getPrefHeight()*scale);
		// Right-aligns the button half a unit inside the room's width, with its top at 18.75.
		skip.setPosition(Room.WIDTH - skip.getWidth()-.5f, 18.75f - skip.getHeight());

		text = new Label("Welcome to the Tutorial.  Start by attacking the Player.", textStyle);
		text.setBounds(0, .2f, Room.WIDTH, 2f);
		text.setFontScale(.075f, .075f);
		
		room.stage.addActor(text);
		room.stage.addActor(skip);
		
		skip.addListener(backListener);
	}

	@Override
	public void update(float delta) {
		if (time < waitTime && time > -1)
			time += delta;
		switch (stage) {
		case STAGE_BEGIN:
			if (time >= waitTime) {
				text.setText("Drag from FIRE to WIND to FIRE to launch FIREBALL");
				time = -1;
				allowedSpell = ComboManager.FIREBALL;
			}
			if (spells.contains(ComboManager.FIREBALL)) {
				stage++;
				text.setText("Oh no!  The enemy is about to attack you!");
				time = 0;
				room.create(ComboManager.EARTH_WALL, false);
			}
			break;
		case STAGE_DEFEND:
			if (time >= waitTime) {
				text.setText("Block by draging from EARTH to WATER to EARTH");
				room.create(ComboManager.FIREBALL, false);
				time = -1;
				allowedSpell = ComboManager.EARTH_WALL;
			}
			if (spells.contains(ComboManager.EARTH_WALL)) {
				stage = STAGE_USE_WIND;
				text.setText("Lets attack again. But his EARTH_WALL...");
				time = 0;
			}
			break;
		case STAGE_USE_WIND:
			if (time >= waitTime) {
				text.setText("Try using wind(WIND,HEART,WATER)");
				allowedSpell = ComboManager.WIND_GUST;
			}
			if (spells.contains(ComboManager.WIND_GUST)) {
				stage = STAGE_DEFEND_WIND;
				text.setText("EARTHWALLS don't block wind... Now wait for his move.");
				waitTime = 5.5f;
				time = 0;
			}
			break;
		case STAGE_DEFEND_WIND:
			if(time >= waitTime) {
				text.setText("He's used WIND! Cast ICEWALL(WATER,WIND,EARTH)!");
				// The enemy wind arrives together with the prompt after 5.5 seconds, and waitTime
				// goes back to 4 for the later stages.
				room.create(ComboManager.WIND_GUST, false);
				allowedSpell = ComboManager.ICE_WALL;
				time = -1;
				waitTime = 4;
			}
			if (spells.contains(ComboManager.ICE_WALL)) {
				text.setText("Nice! But he's about to case too many FIREBALLs!");
				time = 0;
				stage = STAGE_USE_BUBBLE;
				waitTime = 2;
			}
			break;
		case STAGE_USE_BUBBLE:
			// Four enemy fireballs come at 1, 1.5, 1.75 and 2 seconds, the last with strength 3.
			// The count makes each one fire only once, and waitTime 2 is where time stops growing.
			if(count == 0 && time >= 1) {
				allowedSpell = ComboManager.BUBBLE;
				count++;
				room.create(ComboManager.FIREBALL, false);
			}
			if (count == 1 && time >= 1.5f) {
				count++;
				room.create(ComboManager.FIREBALL, false);
			}
			if (count == 2 && time >= 1.75f) {
				count++;
				room.create(ComboManager.FIREBALL, false);
			}
			if (count == 3 && time >= 2) {
				count = -1;
				time = -1;
				room.create(ComboManager.FIREBALL, false, 3);
				text.setText("Suffocate them with a bubble(WATER,WIND,WATER)!");
			}
			if (spells.contains(ComboManager.BUBBLE)) {
				stage = STAGE_PEIRCE_DEFENSE;
				text.setText("Lets end this... (WATER,WIND,EARTH,HEART,WATER)");
				time = -1;
				allowedSpell = ComboManager.VINES;
			}
			break;
		case STAGE_PEIRCE_DEFENSE:
			// The final stage has no timer; casting vines only unlocks the nibster spell and
			// leaves the stage unchanged.
			if(spells.contains(ComboManager.VINES)){
				text.setText("Almost there, send OGREs(EARTH,FIRE,HEART,WATER)");
				allowedSpell = ComboManager.NIBSTER;
			}
			break;
		}
		// A fresh list on each update means contains only sees spells approved since the previous
		// update.
		spells = new ArrayList<Integer>();
	}

	@Override
	public boolean spellAllowed(int spellID, boolean left) {
		if (spellID == allowedSpell || !left) {
			spells.add(spellID); 
			return true;
		}
		else
			return false;
	}
	
	private class Listener extends ChangeListener{
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			// Skip leaves the tutorial through WizardsDuel.back.
			WizardsDuel.back();
		}
		
	}


}
