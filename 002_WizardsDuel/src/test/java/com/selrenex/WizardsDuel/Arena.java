package com.selrenex.WizardsDuel;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFileHandle;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A Room that runs without libGDX's natives: its drawing parts are device doubles, and died() is
 * recorded instead of switching screens.
 */
class Arena extends Room {

	Boolean diedLeft;

	Arena(int mode) {
		super(mode);
	}

	/** Atlas regions on a mocked texture, preferences in a new temporary file, sound off. */
	static LwjglPreferences setUp() throws IOException {
		final Texture texture = mock(Texture.class);
		WizardsDuel.atlas = new TextureAtlas() {
			@Override
			public AtlasRegion findRegion(String name) {
				return new AtlasRegion(texture, 0, 0, 32, 32);
			}
		};
		Gdx.gl = mock(GL10.class);
		LwjglPreferences prefs = tempPrefs();
		GameData.initialize();
		SettingsScreen.soundEnabled = false;
		return prefs;
	}

	/** Gdx.app as a double whose "WizWars" preferences are kept in a new temporary folder. */
	static LwjglPreferences tempPrefs() throws IOException {
		File dir = Files.createTempDirectory("prefs").toFile();
		dir.deleteOnExit();
		LwjglPreferences prefs = new LwjglPreferences(new LwjglFileHandle(new File(dir, "WizWars"), FileType.Absolute));
		Gdx.app = mock(Application.class);
		when(Gdx.app.getPreferences("WizWars")).thenReturn(prefs);
		return prefs;
	}

	@Override
	public void init() {
		bg = WizardsDuel.atlas.findRegion("cavebg");
		cam = mock(OrthographicCamera.class);
		stage = mock(Stage.class);
		batch = mock(SpriteBatch.class);
		when(batch.getColor()).thenReturn(new Color(1, 1, 1, 1));
		renderer = mock(ShapeRenderer.class);
	}

	@Override
	public void died(boolean left) {
		diedLeft = left;
	}

	/** Renders frames of 1/60 s for the given time. */
	void run(float seconds) {
		for (int i = 0; i < seconds * 60; i++) {
			render(1 / 60f);
		}
	}

	<T extends Spell> int count(Class<T> type, boolean left) {
		int n = 0;
		for (Spell s : spells) {
			if (type.isInstance(s) && s.left == left) {
				n++;
			}
		}
		return n;
	}

	<T extends Spell> T find(Class<T> type) {
		for (Spell s : spells) {
			if (type.isInstance(s)) {
				return type.cast(s);
			}
		}
		return null;
	}
}
