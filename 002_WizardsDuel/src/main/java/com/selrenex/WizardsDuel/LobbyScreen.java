/*
 * A lobby screen drawn with a libGDX stage: ten blank full-width buttons stacked from the top over
 * a white clear color. Pressing any of them switches WizardsDuel to its GAME screen. The Firebase
 * manager passed in is kept in fman, and the camera and stage share a 600 by 400 world.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

public class LobbyScreen implements Screen {
	public static final float HEIGHT = 400;
	public static final float WIDTH  = 600;
	Stage stage;
	SpriteBatch batch;
	TextureRegion tex;
	OrthographicCamera camera;
	ArrayList<TextButton> btns = new ArrayList<TextButton>();
	BitmapFont font;
	Color color;
	TextButtonStyle style;
	FirebaseManager fman;
	TextField name;
	TextFieldStyle txtStyle;
	ChangeHandler handler;
	
	public LobbyScreen(String host, FirebaseManager fm) {
		fman = fm;
		camera = new OrthographicCamera(WIDTH, HEIGHT);
		camera.position.set(0, 0, 0);
		camera.update();
		
		stage = new Stage();
		stage.setCamera(camera);
		// The false flag stretches the 600 by 400 world to fill the window rather than keeping its
		// aspect ratio.
		stage.setViewport(WIDTH, HEIGHT, false);
		font = new BitmapFont();
		color = new Color(0,0,0,1);
		style = new TextButtonStyle();
		style.font = font;
		style.up = new TextureRegionDrawable(WizardsDuel.atlas.findRegion("guibg"));
		style.fontColor = color;
		
		handler = new ChangeHandler();
		
		for(int i = 0; i< 10; i++){
			TextButton tmp = new TextButton("",style);
			tmp.scale(2);
			// Rows are 40 high from the top: i = 0 spans y 360 to 400 and i = 9 spans 0 to 40,
			// which fills the height.
			tmp.setBounds(0, HEIGHT- ((i+1)*(40)), WIDTH, 40);
			// All buttons share one handler, so they all behave the same.
			tmp.addListener(handler);
			stage.addActor(tmp);
		}
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Input must go to the stage while this screen shows, or the buttons receive no clicks.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Frees the stage and font that this screen created.
		stage.dispose();
		font.dispose();
	}

	private class ChangeHandler extends ChangeListener{

		@Override
		public void changed(ChangeEvent event, Actor actor) {
			WizardsDuel.set(WizardsDuel.GAME, "");
		}
		
	}
}
