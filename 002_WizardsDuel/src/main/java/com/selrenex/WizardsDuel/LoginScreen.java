/*
 * Builds the title menu: a fixed 600 by 400 camera and stage, a background image drawn under five
 * image buttons, and one shared ChangeHandler. The handler switches the game to the settings,
 * two-player, AI or help screen through WizardsDuel.set, or exits the app. The stage only receives
 * input between show and hide. Each frame, render advances the stage, then draws the background
 * and the buttons on top of it.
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LoginScreen implements Screen {
	public static final float WIDTH = 600, HEIGHT = 400;
	Color color;
	BitmapFont font;
	OrthographicCamera camera = new OrthographicCamera(WIDTH, HEIGHT);
	Stage stage;
	SpriteBatch batch;
	TextureRegion tex;
	ButtonStyle btnStyle;
	Button playVsP, playVsAi, exit, tutorial;
	ButtonStyle settingsStyle;
	Button settings;
	ChangeHandler handler; 

	public LoginScreen() {
		// create camera
		this.camera.position.set(WIDTH / 2, HEIGHT / 2, 0);
		this.camera.update();
		stage = new Stage();
		// The stage works in the 600 by 400 virtual size without keeping the aspect ratio, so all
		// bounds below are in these units whatever the window size; resize reapplies the same
		// viewport.
		stage.setViewport(WIDTH, HEIGHT, false);
		stage.setCamera(camera);

		batch = new SpriteBatch();
		tex = WizardsDuel.atlas.findRegion("titlebg");

		btnStyle = new ButtonStyle();
		btnStyle.up = btnStyle.down = new TextureRegionDrawable(
				WizardsDuel.atlas.findRegion("GUI/gui2p"));

		// create play button
		playVsP = new Button(btnStyle);
		// Worked layout: this button lands at x 225, y 180, and the AI button below it at y 130.
		float width = 150, height = 40;
		playVsP.setBounds(WIDTH / 2 - width / 2, HEIGHT / 2 - height * 0.5f,
				width, height);
		this.stage.addActor(playVsP);
		
		// Each button gets its own copy of the base style with only the image field reassigned, so
		// swapping one drawable leaves the other styles unchanged.
		ButtonStyle playVsAiStyle = new ButtonStyle(btnStyle);
		playVsAiStyle.up = playVsAiStyle.down = new TextureRegionDrawable(
			WizardsDuel.atlas.findRegion("GUI/guiai"));
		playVsAi = new Button(playVsAiStyle);
		playVsAi.setBounds(WIDTH / 2 - width / 2, HEIGHT / 2 - height * 1.75f,
				width, height);
		this.stage.addActor(playVsAi);
		
		// The tutorial button is drawn at 90 percent size, 135 by 36, at x 232.5, y 83.
		width *= 0.9;
		height *= 0.9;
		playVsAiStyle = new ButtonStyle(btnStyle);
		playVsAiStyle.up = playVsAiStyle.down = new TextureRegionDrawable(
			WizardsDuel.atlas.findRegion("GUI/guiTut"));
		tutorial = new Button(playVsAiStyle);
		tutorial.setBounds(WIDTH / 2 - width / 2, HEIGHT / 2 - height * 3.25f,
				width, height);
		this.stage.addActor(tutorial);
		
		// Undoing the 0.9 shrink returns the size to 150 by 40 before the 0.75 scale, so the exit
		// button is 112.5 by 30, pinned to the bottom-right corner at x 487.5.
		width /= 0.90;
		height /= 0.90;
		width *= 0.75f;
		height *= 0.75f;
		ButtonStyle exitStyle = new ButtonStyle(btnStyle);
		exitStyle.up = exitStyle.down = new TextureRegionDrawable(
			WizardsDuel.atlas.findRegion("GUI/guiExit"));
		exit = new Button(exitStyle);
		exit.setBounds(WIDTH - width, 0, width, height);
		this.stage.addActor(exit);
		
		// create settings button
		settingsStyle = new ButtonStyle();
		settingsStyle.up = new TextureRegionDrawable(
				WizardsDuel.atlas.findRegion("GUI/settingsup"));
		settingsStyle.down = new TextureRegionDrawable(
				WizardsDuel.atlas.findRegion("GUI/settingsdown"));
		settings = new Button(settingsStyle);
		this.settings.setBounds(0, 0, 50, 50);
		this.stage.addActor(this.settings);

		// One listener serves all five buttons and tells them apart by comparing the firing actor
		// to these fields.
		handler = new ChangeHandler();
		this.settings.addListener(handler);
		this.playVsP.addListener(handler);
		this.playVsAi.addListener(handler);
		this.tutorial.addListener(handler);
		this.exit.addListener(handler);
	}

	@Override
	public void render(float deltaTime) {
		// update the actors
		this.stage.act(deltaTime);
		// clear the screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// draw the background
		this.stage.getSpriteBatch().setProjectionMatrix(this.camera.combined);
		this.stage.getSpriteBatch().begin();
		this.stage.getSpriteBatch().draw(this.tex, 0, 0, WIDTH, HEIGHT);
		this.stage.getSpriteBatch().end();
		// draw the stage
		this.stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		this.stage.setViewport(WIDTH, HEIGHT, false);
	}

	@Override
	public void show() {
		// Only the visible screen routes touches to this stage; hide clears the processor so the
		// menu stops reacting once another screen takes over.
		Gdx.input.setInputProcessor(this.stage);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Only the stage and the batch made in the constructor are disposed here; the background
		// region belongs to the shared atlas.
		this.stage.dispose();
		this.batch.dispose();
	}

	private class ChangeHandler extends ChangeListener {
		@Override
		public void changed(ChangeEvent event, Actor actor) {
			if (actor == settings) {
				WizardsDuel.set(WizardsDuel.SETTINGS, "");
			} else if (actor == playVsP) {
				WizardsDuel.set(WizardsDuel.TWOPGAME, "");
			} else if (actor == playVsAi) {
				WizardsDuel.set(WizardsDuel.GAME, "");
			} else if (actor == tutorial) {
				WizardsDuel.set(WizardsDuel.HELP, "");
			} else {
				Gdx.app.exit();
			}
		}
	}

}
