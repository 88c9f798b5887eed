package com.selrenex.WizardsDuel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;

/**
 * A duel in one Room. The mode is both the layout and the AI code: 0 against P2Ai, 1 two players,
 * 2 the tutorial with HelpAi.
 */
public class GameScreen implements Screen {

	Room room;

	public GameScreen(int mode) {
		room = new Room(mode);
		room.setAi(mode);
	}

	@Override
	public void render(float delta) {
		room.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		room.resized(width, height);
	}

	@Override
	public void show() {
		// The stage comes first so the tutorial's Skip button gets its clicks.
		Gdx.input.setInputProcessor(new InputMultiplexer(room.stage, new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				room.mouseChange(pointer, screenX, screenY, true);
				return true;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer, int button) {
				room.mouseChange(pointer, screenX, screenY, false);
				return true;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				room.mouseDrag(pointer, screenX, screenY);
				return true;
			}

			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
					WizardsDuel.back();
					return true;
				}
				return false;
			}
		}));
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
		// Room.died switches screens from inside room.render, which then finishes its frame, so the
		// room is freed at the start of the next one.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				room.stage.dispose();
				room.batch.dispose();
				room.renderer.dispose();
				for (Sound s : room.sounds.values()) {
					s.dispose();
				}
				if (room.ai instanceof HelpAi) {
					((HelpAi) room.ai).textStyle.font.dispose();
					((HelpAi) room.ai).skipstyle.font.dispose();
				}
			}
		});
	}
}
