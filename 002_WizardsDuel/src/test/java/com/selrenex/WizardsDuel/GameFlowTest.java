/*
 * Runs WizardsDuel from create through its screens. Frames are driven with render, and input goes
 * through the processor the game installed last. The tests check saved preferences, calls on the
 * music double and which screen is current. Each test starts a new game on empty preferences, so
 * the first screen is the tutorial, and the tests reach other screens with WizardsDuel.set.
 */
package com.selrenex.WizardsDuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;

/**
 * The game as the desktop starts it, on libGDX's natives (x86 only) with the GL, the screen size,
 * input and sound as device doubles and the preferences in a temporary folder.
 */
public class GameFlowTest {

	/**
	 * Created anew for each test, and a second time inside the first-launch test.
	 */
	WizardsDuel game;
	/**
	 * One music double is returned for every newMusic call, so calls from two games in one test
	 * are counted together.
	 */
	Music music = mock(Music.class);
	LwjglPreferences prefs;

	@BeforeClass
	public static void natives() {
		// assumeTrue in a BeforeClass method skips every test of the class on any other
		// architecture.
		assumeTrue(System.getProperty("os.arch").matches("x86|i386|amd64|x86_64"));
		GdxNativesLoader.load();
	}

	@Before
	public void setUp() throws Exception {
		Gdx.files = new LwjglFiles();
		// GL10 and GL are the same mock, so code that uses either one finds it.
		Gdx.gl = Gdx.gl10 = mock(GL10.class);
		Gdx.graphics = mock(Graphics.class);
		// These sizes match the 600 by 400 screen that SpellRulesTest.px and py convert to.
		when(Gdx.graphics.getWidth()).thenReturn(600);
		when(Gdx.graphics.getHeight()).thenReturn(400);
		// A fixed delta of 1/60 s makes each render call one sixtieth of a second, which is what
		// run counts on.
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		// Each sound is a new mock, so a test can check which files were loaded, not which sound
		// was played.
		when(Gdx.audio.newSound(any())).thenReturn(mock(Sound.class));
		Gdx.input = mock(Input.class);
		prefs = Arena.tempPrefs();
		game = new WizardsDuel();
		// create on empty preferences makes the tutorial the first screen.
		game.create();
	}

	void run(float seconds) {
		// run(3.5f) renders 210 frames.
		for (int i = 0; i < seconds * 60; i++) {
			game.render();
		}
	}

	InputProcessor input() {
		ArgumentCaptor<InputProcessor> set = ArgumentCaptor.forClass(InputProcessor.class);
		// Captures the argument of the latest setInputProcessor call, which belongs to the screen
		// shown now; after the screen changes it must be called again.
		verify(Gdx.input, atLeastOnce()).setInputProcessor(set.capture());
		return set.getValue();
	}

	static void click(Actor button) {
		// Firing the event runs the button's ChangeListeners at once, with no hit test and no
		// stage drawn.
		button.fire(new ChangeEvent());
	}

	Room room() {
		// Throws ClassCastException if the current screen is not a GameScreen.
		return ((GameScreen) game.getScreen()).room;
	}

	/** Drags across the pentagon's elements, given as offsets in pentagon widths, in pixels. */
	void drag(Pentagon p, float... offsets) {
		InputProcessor in = input();
		for (int i = 0; i < offsets.length; i += 2) {
			// Offsets are multiples of the pentagon width from its center. touchDown goes only to
			// the first point and touchUp only to the last, with a drag at every point including
			// both ends.
			int x = SpellRulesTest.px(p.x + offsets[i] * p.width);
			int y = SpellRulesTest.py(p.y + offsets[i + 1] * p.width);
			if (i == 0) {
				in.touchDown(x, y, 0, 0);
			}
			in.touchDragged(x, y, 0);
			if (i == offsets.length - 2) {
				in.touchUp(x, y, 0, 0);
			}
		}
	}

	/**
	 * x, y pairs for the top, left and top corners, which trace fire, wind, fire.
	 */
	static final float[] FIREBALL = { 0, .5f, -.5f, 1 / 6f, 0, .5f };
	/**
	 * Three points at the lower left, lower right and lower left of the pentagon.
	 */
	static final float[] EARTH_WALL = { -1 / 3.5f, -1 / 3f, 1 / 3.5f, -1 / 3f, -1 / 3.5f, -1 / 3f };

	@Test
	public void firstLaunchOpensTheTutorialLaterOnesTheTitle() {
		// No saved data, so the tutorial opens and the theme is started on a loop.
		assertTrue(room().ai instanceof HelpAi);
		verify(music).setLooping(true);
		verify(music).play();

		// Saving a value counts as having played, so the second game opens the title screen and
		// gives the music the saved volume.
		GameData.set(GameData.MUSIC_VOLUME, "0.4");
		game = new WizardsDuel();
		game.create();
		assertTrue(game.getScreen() instanceof LoginScreen);
		verify(music).setVolume(0.4f);
	}

	@Test
	public void titleButtonsOpenTheirScreens() {
		// Each button belongs to this title screen object, so the game goes back to LOGIN before
		// each click to make that screen current again.
		WizardsDuel.set(WizardsDuel.LOGIN, "");
		LoginScreen title = (LoginScreen) game.getScreen();
		click(title.playVsP);
		// A two-player duel has a right pentagon and no A.I.
		assertTrue(room().rp != null);
		assertNull(room().ai);
		WizardsDuel.set(WizardsDuel.LOGIN, "");
		click(title.playVsAi);
		assertEquals(P2Ai.class, room().ai.getClass());
		WizardsDuel.set(WizardsDuel.LOGIN, "");
		click(title.tutorial);
		assertTrue(room().ai instanceof HelpAi);
		WizardsDuel.set(WizardsDuel.LOGIN, "");
		click(title.settings);
		assertTrue(game.getScreen() instanceof SettingsScreen);
		WizardsDuel.set(WizardsDuel.LOGIN, "");
		click(title.exit);
		// Gdx.app is the double from tempPrefs, so exit is only recorded.
		verify(Gdx.app).exit();
	}

	@Test
	public void settingsRestoreAndApply() {
		GameData.set(GameData.AIPREF, "1");
		WizardsDuel.set(WizardsDuel.SETTINGS, "");
		SettingsScreen settings = (SettingsScreen) game.getScreen();
		// The slider counts tenths of the volume, so 3 is saved as 0.3.
		settings.musicvolume.setValue(3);
		settings.soundBox.setChecked(!SettingsScreen.soundEnabled);
		settings.aiMode.setSelection(3);
		// reset puts back the current sound settings and the saved aipref of 1, dropping the
		// unsaved edits.
		click(settings.reset);
		assertEquals(SettingsScreen.musicVolume * 10, settings.musicvolume.getValue(), 0.001f);
		assertEquals(SettingsScreen.soundEnabled, settings.soundBox.isChecked());
		assertEquals(1, settings.aiMode.getSelectionIndex());

		settings.musicvolume.setValue(3);
		settings.soundBox.setChecked(false);
		settings.aiMode.setSelection(2);
		// apply saves all three settings, sets the music volume and returns to the title screen.
		click(settings.apply);
		assertEquals(0.3f, Float.parseFloat(prefs.getString("musicvolume")), 0.001f);
		assertEquals("false", prefs.getString("sound"));
		assertEquals("2", prefs.getString("aipref"));
		verify(music).setVolume(0.3f);
		assertTrue(game.getScreen() instanceof LoginScreen);
	}

	@Test
	public void duelAgainstTheAiCastsAndEndsWhenAWizardDies() {
		GameData.set(GameData.AIPREF, "0");
		GameData.set(GameData.HISTORY, "1");
		// Sound is on, so casting loads its sound through Gdx.audio.
		SettingsScreen.soundEnabled = true;
		WizardsDuel.set(WizardsDuel.GAME, "");
		Room room = room();
		// 3.5 s lets the left wizard gather orbs before casting.
		run(3.5f);
		int orbs = room.lw.orbs;
		drag(room.lp, FIREBALL);
		// A fireball costs three orbs.
		assertEquals(orbs - 3, room.lw.orbs);
		assertTrue(room.spells.get(room.spells.size() - 1) instanceof FireBall);
		// A second fireball plays the sound the first one loaded.
		room.lw.orbs = 3;
		drag(room.lp, FIREBALL);
		assertEquals(0, room.lw.orbs);
		// newSound is verified to have been called once for Fireball.wav, so the second cast did
		// not load it again.
		verify(Gdx.audio).newSound(argThat(file -> file.name().equals("Fireball.wav")));

		// Damage equal to every unlocked slot kills the left wizard, and after the two-second
		// death pose the game returns to the title and appends 0.
		room.lw.atk(room.lw.unlocked);
		run(2.2f);
		assertTrue(game.getScreen() instanceof LoginScreen);
		assertEquals("10", GameData.get(GameData.HISTORY));
	}

	@Test
	public void tutorialLetsOnlyItsStageSpellThroughAndSkipReturns() {
		HelpAi help = (HelpAi) room().ai;
		// 4.5 s brings the tutorial to its fireball stage.
		run(4.5f);
		assertEquals("Drag from FIRE to WIND to FIRE to launch FIREBALL", help.text.getText().toString());
		Player me = room().lw;
		int orbs = me.orbs;
		// A spell other than the one this stage asks for is refused and costs nothing.
		drag(room().lp, EARTH_WALL);
		assertEquals(orbs, me.orbs);
		drag(room().lp, FIREBALL);
		assertEquals(orbs - 3, me.orbs);
		// One more tenth of a second moves the tutorial on, and the right side casts its wall.
		run(0.1f);
		assertEquals("Oh no!  The enemy is about to attack you!", help.text.getText().toString());
		Spell last = room().spells.get(room().spells.size() - 1);
		assertTrue(last instanceof Earth_Wall && !last.left);

		// Skip is clicked through the screen's input, where the stage comes first.
		int x = SpellRulesTest.px(help.skip.getX() + help.skip.getWidth() / 2);
		int y = SpellRulesTest.py(help.skip.getY() + 0.2f);
		input().touchDown(x, y, 0, 0);
		input().touchUp(x, y, 0, 0);
		assertTrue(game.getScreen() instanceof LoginScreen);
	}

	@Test
	public void escapeLeavesADuel() {
		WizardsDuel.set(WizardsDuel.TWOPGAME, "");
		// Escape calls WizardsDuel.back, which returns to the login screen object the game keeps.
		input().keyDown(Keys.ESCAPE);
		assertSame(game.login, game.getScreen());
	}

	@Test
	public void aLobbyRowStartsADuel() {
		WizardsDuel.set(WizardsDuel.LOGIN, "");
		WizardsDuel.set(WizardsDuel.LOBBY, "host");
		assertTrue(game.getScreen() instanceof LobbyScreen);
		InputProcessor in = input();
		// The point 300, 100 in screen pixels lies on a lobby row, and touching it starts a duel
		// against P2Ai.
		in.touchDown(300, 100, 0, 0);
		in.touchUp(300, 100, 0, 0);
		assertEquals(P2Ai.class, room().ai.getClass());
	}

	@Test
	public void themeCanBePausedResumedAndRestarted() {
		// isPlaying decides what setMusicPlaying does: pause only while playing, play only while
		// stopped; the two plays counted include the one from create.
		when(music.isPlaying()).thenReturn(true);
		WizardsDuel.setMusicPlaying(false);
		verify(music).pause();
		when(music.isPlaying()).thenReturn(false);
		WizardsDuel.setMusicPlaying(true);
		verify(music, times(2)).play();

		// A new volume stops the theme, sets the volume and starts it again, in that order.
		WizardsDuel.setMusicVolume(0.25f);
		InOrder order = inOrder(music);
		order.verify(music).stop();
		order.verify(music).setVolume(0.25f);
		order.verify(music).play();
	}
}
