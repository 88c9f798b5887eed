/*
 * Starts the app and routes between its screens through static calls. create stores the single
 * instance, loads the shared atlas and game data, picks the first screen from whether the game has
 * been played, then starts the looping theme music. set, back and the music helpers all go through
 * that stored instance, so they must only be called after create has run.
 */
package com.selrenex.WizardsDuel;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class WizardsDuel extends Game {

    Screen login;

    /**
     * Screen codes for set; a code matching none of these still disposes the current screen but
     * sets no new one.
     */
    public static final int LOGIN = 0;
    public static final int LOBBY = 1;
    public static final int GAME = 2;
    public static final int TWOPGAME = 3;
    public static final int HELP = 4;
    public static final int SETTINGS = 5;

    public static TextureAtlas atlas;

    Music music;
    private static WizardsDuel instance;

    @Override
    public void create() {
        instance = this;

        atlas = new TextureAtlas(Gdx.files.internal("images.atlas"));
        // Runs before the first set call and the volume read below, which use GameData.played and
        // SettingsScreen.musicVolume.
        GameData.initialize();
        SettingsScreen.update();

        login = new LoginScreen();

        // On a first launch, when played is false, the help screen (GameScreen mode 2) opens
        // instead of login.
        if (GameData.played) {
            WizardsDuel.set(WizardsDuel.LOGIN, "");
        }
        else {
            WizardsDuel.set(WizardsDuel.HELP, "");
        }

        music = Gdx.audio.newMusic(Gdx.files.internal("audio/ThemeSong.wav"));
        music.setLooping(true);
        music.setVolume(SettingsScreen.musicVolume);
        music.play();
    }

    public static void setMusicPlaying(boolean playing) {
        instance.instanceMusic(playing);
    }

    public static void setMusicVolume(float value) {
        instance.music.stop(); //restart playback so the new volume applies
        instance.music.setVolume(value);
        instance.music.play();
    }

    /**
     * The isPlaying checks make repeated calls no-ops, and pause keeps the position so a later
     * play resumes the track.
     */
    public void instanceMusic(boolean playing) {
        if (playing) {
            if (!music.isPlaying()) music.play();
        }
        else {
            if (music.isPlaying()) music.pause();
        }
    }

    public static void set(int screen, String name) {

        // The screen being left is disposed before the next one is built; the reused login screen
        // is never disposed.
        if (instance.getScreen() != null && instance.getScreen() != instance.login) {
            instance.getScreen().dispose(); //free the previous screen before switching.
        }

        switch (screen) {
            case LOGIN:
                instance.setScreen(instance.login); //the login screen instance is reused.
                break;
            case LOBBY:
                instance.setScreen(new LobbyScreen(name, new FirebaseManager()));
                break;
            case GAME:
                instance.setScreen(new GameScreen(0)); //single player
                break;
            case TWOPGAME:
                System.out.println("Ok...");
                instance.setScreen(new GameScreen(1)); //two players
                break;
            case HELP:
                instance.setScreen(new GameScreen(2)); //help
                break;
            case SETTINGS:
                instance.setScreen(new SettingsScreen());
                break;
        }
    }

    /**
     * Going back from any non-login screen disposes it through set and shows the reused login
     * screen.
     */
    public static void back() {
        if (instance.getScreen() instanceof LoginScreen) {
            Gdx.app.exit(); //Exit the app if the back button is pressed from the login page.
        }
        else {
            set(LOGIN, "");
        }

    }
}
