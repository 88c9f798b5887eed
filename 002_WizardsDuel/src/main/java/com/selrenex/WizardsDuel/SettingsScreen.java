/*
 * Shows a settings form for music volume, sound effects and AI mode over the cave background and
 * writes the choices back to GameData. The static soundEnabled and musicVolume are read from
 * GameData when the class loads and again by update, so other code reads them without an instance.
 * One change listener serves both buttons: one reloads the widgets from the saved values, the
 * other saves the widgets, applies the music volume and returns to the login screen.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Settings screen for music volume, sound effects and AI mode, laid out on a fixed 600 by 400
 * stage. Values live in GameData under MUSIC_VOLUME, SOUND and AIPREF.
 */
public class SettingsScreen implements Screen {

	public static final float WIDTH = 600;
	public static final float HEIGHT = 400;

	/**
	 * MUSIC_VOLUME must parse as a float or class initialisation fails; SOUND reads as false
	 * unless it equals true, ignoring case.
	 */
	public static boolean soundEnabled = Boolean.parseBoolean(GameData.get(GameData.SOUND));
	public static float musicVolume = Float.parseFloat(GameData.get(GameData.MUSIC_VOLUME));

	ChangeHandler handler = new ChangeHandler();
	/**
	 * Order matters: the selected index is what gets stored under AIPREF, so index 0 is the Auto
	 * setting that Room.died checks as "0".
	 */
	String[] aimodes = {"Auto(Recommended)", "Easy", "Medium", "Hard"};
	OrthographicCamera camera = new OrthographicCamera(WIDTH, HEIGHT);

	Stage stage;
	SpriteBatch batch;

	TextureRegion tex;

	Label.LabelStyle labelStyle;
	Label music;

	Slider.SliderStyle mvolStyle;
	Slider musicvolume;

	Label sound;

	CheckBox.CheckBoxStyle boxStyle;
	CheckBox soundBox;

	Label lblAiMode;

	SelectBox.SelectBoxStyle dropStyle;
	SelectBox aiMode;

	TextButton.TextButtonStyle btnStyle;
	TextButton reset;
	TextButton apply;

	/**
	 * Call after GameData changes elsewhere so the statics match the stored strings.
	 */
	public static void update() {
		soundEnabled = Boolean.parseBoolean(GameData.get(GameData.SOUND));
		musicVolume = Float.parseFloat(GameData.get(GameData.MUSIC_VOLUME));
	}

	public SettingsScreen() {
		camera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		camera.update();

		stage = new Stage();
		stage.setViewport(WIDTH, HEIGHT, false);
		stage.setCamera(camera);
		batch = new SpriteBatch();

		tex = WizardsDuel.atlas.findRegion("cavebg");

		// Labels
		BitmapFont font = new BitmapFont();
		font.setUseIntegerPositions(false);
		font.scale(0.8f);

		labelStyle = new Label.LabelStyle();
		labelStyle.font = font;

		// Music
		music = new Label("Music Volume:", labelStyle);
		music.setPosition(100, 310);
		// The text draws 1.25 times larger while the label's size is set to its preferred size
		// times 1 / 1.25; the sound label below takes half its preferred size instead.
		float scale = 1.25f;
		music.setFontScale(scale);
		scale = 1 / scale;
		music.setSize(music.getPrefWidth() * scale, music.getPrefHeight() * scale);

		mvolStyle = new Slider.SliderStyle();
		mvolStyle.background = new TextureRegionDrawable(WizardsDuel.atlas.findRegion("GUI/sliderbg"));
		mvolStyle.knob = new TextureRegionDrawable(WizardsDuel.atlas.findRegion("GUI/slidernob"));

		// Runs 0 to 10 in steps of 0.1, ten times the stored volume: 0.5 shows as 5, and apply
		// turns 7.3 back into 0.73.
		musicvolume = new Slider(0, 10, 0.1f, false, mvolStyle);
		musicvolume.setBounds(100, 287.5f, 400, 25);
		musicvolume.setValue(SettingsScreen.musicVolume * 10);

		// Sound

		sound = new Label("Sound Effects Enabled  ", labelStyle);
		sound.setPosition(100, 249);
		scale = 1.25f;
		sound.setFontScale(scale);
		sound.setSize(sound.getPrefWidth() / 2, sound.getPrefHeight() / 2);

		boxStyle = new CheckBox.CheckBoxStyle();
		boxStyle.checkboxOn = new TextureRegionDrawable(WizardsDuel.atlas.findRegion("GUI/speakerondown"));
		boxStyle.checkboxOff = new TextureRegionDrawable(WizardsDuel.atlas.findRegion("GUI/speakeroffdown"));
		boxStyle.font = font;

		soundBox = new CheckBox("", boxStyle);

		// Placed 15 units right of the sound label's set width, so it follows that width rather
		// than the drawn text.
		soundBox.setBounds(sound.getX() + sound.getWidth() + 15, 250, 30, 30);
		soundBox.setChecked(soundEnabled);

		// AI

		lblAiMode = new Label("A.I. Mode: ", labelStyle);
		lblAiMode.setPosition(100, 225);
		lblAiMode.setFontScale(scale);
		lblAiMode.setSize(5, 5);

		dropStyle = new SelectBox.SelectBoxStyle();

		dropStyle.background = new TextureRegionDrawable(WizardsDuel.atlas.findRegion("GUI/boxbglight"));

		dropStyle.scrollStyle = new ScrollPane.ScrollPaneStyle();
		dropStyle.scrollStyle.background = dropStyle.background;
		dropStyle.listStyle = new List.ListStyle();
		dropStyle.listStyle.selection = new TextureRegionDrawable(WizardsDuel.atlas.findRegion("GUI/boxbgdark"));

		dropStyle.font = new BitmapFont();
		dropStyle.font.setUseIntegerPositions(false);
		dropStyle.font.setScale(1.1f);
		dropStyle.listStyle.font = dropStyle.font;

		aiMode = new SelectBox(aimodes, dropStyle);
		aiMode.setPosition(190, 220);
		aiMode.setSize(aiMode.getPrefWidth() - 5, 30);
		// AIPREF must parse as an int, and is used directly as the list index.
		aiMode.setSelection(Integer.parseInt(GameData.get(GameData.AIPREF)));

		// Buttons

		btnStyle = new TextButton.TextButtonStyle();
		btnStyle.font = font;
		btnStyle.fontColor = new Color(1, 1, 1, 1);

		btnStyle.downFontColor = new Color(0.8f, 0.8f, 0.8f, 0.8f);

		reset = new TextButton("Restore Defaults", btnStyle);
		reset.setPosition(10, 10);

		apply = new TextButton("Finish and Apply", btnStyle);
		// Right-aligned with a 10 unit margin on the 600 wide stage.
		apply.setPosition(590 - apply.getPrefWidth(), 10);

		stage.addActor(musicvolume);
		stage.addActor(music);

		stage.addActor(sound);
		stage.addActor(soundBox);

		stage.addActor(lblAiMode);
		stage.addActor(aiMode);

		stage.addActor(reset);
		stage.addActor(apply);

		reset.addListener(handler);
		apply.addListener(handler);
	}

	@Override
	public void render(float delta) {
		stage.act(delta);

		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// The background goes through the stage's own batch before the actors draw, so it sits
		// under them.
		stage.getSpriteBatch().setProjectionMatrix(camera.combined);
		stage.getSpriteBatch().begin();

		stage.getSpriteBatch().draw(tex, 0, 0, WIDTH, HEIGHT);

		stage.getSpriteBatch().end();

		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The stage keeps its 600 by 400 world at any window size, stretched without keeping
		// aspect.
		stage.setViewport(WIDTH, HEIGHT, false);
	}

	@Override
	public void show() {
		// The stage gets input only while this screen is shown; hide releases it.
		Gdx.input.setInputProcessor(stage);

	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		stage.dispose();
		batch.dispose();
		// labelStyle's font is shared by the checkbox and button styles, so disposing it once
		// covers all three; the drop-down has its own font.
		labelStyle.font.dispose();
		dropStyle.font.dispose();
	}

	private class ChangeHandler extends ChangeListener {

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			// Reloads the widgets from the current statics and GameData rather than fixed values,
			// so unapplied edits are discarded.
			if (actor == SettingsScreen.this.reset) {
				musicvolume.setValue(SettingsScreen.musicVolume * 10);
				soundBox.setChecked(soundEnabled);
				aiMode.setSelection(Integer.parseInt(GameData.get(GameData.AIPREF)));
			} else if (actor == apply) {
				// The statics change first so the music volume call and later spells see the new
				// values; the AI choice is stored only as its index.
				SettingsScreen.musicVolume = musicvolume.getValue() / 10;
				SettingsScreen.soundEnabled = soundBox.isChecked();

				GameData.set(GameData.MUSIC_VOLUME, "" + SettingsScreen.musicVolume);
				GameData.set(GameData.SOUND, "" + SettingsScreen.soundEnabled);
				GameData.set(GameData.AIPREF, "" + aiMode.getSelectionIndex());

				WizardsDuel.setMusicVolume(musicVolume);
				WizardsDuel.set(WizardsDuel.LOGIN, "");
			}
		}

	}

}
