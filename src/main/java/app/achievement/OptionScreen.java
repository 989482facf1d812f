/*
 * Builds the option board on a 480 by 800 stage and keeps its two hooks in place. create() adds
 * the background, the centred board, the four boxes placed relative to the board, and the two
 * hooks, then calls update once. update() then moves each hook sideways between its row's On and
 * Off box. Back saves the preferences before fading out to a new MenuScreen, and show() fades the
 * stage in from fully transparent.
 */
package app.achievement;

import app.game.GameApp;
import app.game.GamePrefs;
import app.game.GameScreenBase;
import app.game.GameSettings;
import app.util.AssetCache;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * The menu's Option screen: the Music and Sound rows of the option board, each with an On and an
 * Off box (at 200 and 300 from the board's left, 180 and 80 from its bottom); a hook marks the
 * setting in force. Back saves the settings and returns to the menu.
 */
public class OptionScreen extends GameScreenBase {

    GameAssets resources;
    private Image musicOn, musicOff, soundOn, soundOff;
    private Image musicHook, soundHook;

    public OptionScreen(GameApp game) {
        super(new Stage(480, 800, true), game, new AssetCache());
        resources = GameAssets.getInstance();
        setCatchBackKey(true);
    }

    @Override
    public void create() {
        created = true;

        final Image background = new Image(resources.background, Scaling.none, 1, "bg");
        stage.addActor(background);

        final Image board = new Image(resources.optionBoard, Scaling.none, 1, "board");
        // Centres the board; the region size is an int halved with integer division, so a board
        // 400 wide on the 480-wide stage lands at x 40.
        board.x = stage.width() / 2 - resources.optionBoard.getRegionWidth() / 2;
        board.y = stage.height() / 2 - resources.optionBoard.getRegionHeight() / 2;
        stage.addActor(board);

        musicOn = new MusicOnButton(this, resources.optionBox, Scaling.none, 1, "btnMusicOn");
        musicOff = new MusicOffButton(this, resources.optionBox, Scaling.none, 1, "btnMusicOff");
        soundOn = new SoundOnButton(this, resources.optionBox, Scaling.none, 1, "btnSoundOn");
        soundOff = new SoundOffButton(this, resources.optionBox, Scaling.none, 1, "btnSoundOff");
        // The offsets count from the board's bottom-left corner, so the board's x and y must be
        // set first; a board at x 40 puts musicOn at x 240.
        placeBox(musicOn, board, 200, 180);
        placeBox(musicOff, board, 300, 180);
        placeBox(soundOn, board, 200, 80);
        placeBox(soundOff, board, 300, 80);

        musicHook = new Image(resources.optionHook, Scaling.none, 1, "hookMusic");
        // Each hook takes only its y from its row's On box; update() sets its x.
        musicHook.y = musicOn.y;
        stage.addActor(musicHook);
        soundHook = new Image(resources.optionHook, Scaling.none, 1, "hookSound");
        soundHook.y = soundOn.y;
        stage.addActor(soundHook);
        // Places the hooks before the first frame, so they are never drawn at x 0; update ignores
        // its deltaTime.
        update(0);
    }

    /**
     * Each box is added after the board, so it draws above the board.
     */
    private void placeBox(Image box, Image board, float x, float y) {
        box.x = board.x + x;
        box.y = board.y + y;
        stage.addActor(box);
    }

    @Override
    public void update(float deltaTime) {
        // The On and Off boxes of a row share a y, so only x changes; a flag change shows on the
        // next update.
        musicHook.x = GameSettings.vibrateEnabled ? musicOn.x : musicOff.x;
        soundHook.x = GameSettings.particlesEnabled ? soundOn.x : soundOff.x;
    }

    @Override
    public void dispose() {

    }

    @Override
    public void onBackPressed() {
        // Saves before the transition starts, while this screen is still active.
        GamePrefs.saveSettings();
        transitionTo(new MenuScreen(getGame()), FadeOut.$(0.3f));
    }

    @Override
    public void show() {
        // The root alpha is set to 0 so that FadeIn starts from fully transparent.
        stage.getRoot().color.a = 0.0f;
        runAction(FadeIn.$(0.3f));
    }
}
