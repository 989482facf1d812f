package app.ui.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import app.achievement.GameAssets;
import app.game.GameSettings;

/**
 * The in-game settings window, twin of the menu's Option screen: Vibrate and Particles rows with
 * an On and an Off box (at 200 and 300 from the board's left, 200 and 120 from its bottom) and a
 * Tilt box (200, 40); a hook marks each setting in force. Nothing opens it yet.
 */
public class TipsWindow {
    public Stage stage;
    private Image vibrateOn, vibrateOff, particlesOn, particlesOff, tilt;
    private Image vibrateHook, particlesHook, tiltHook;
    private GameAssets assets = GameAssets.getInstance();

    public TipsWindow() {
        buildUi();
    }

    public void buildUi() {
        stage = new Stage(480, 800, true);

        Image board = new Image(assets.optionBoard, Scaling.none, 1, "board");
        board.x = stage.width() / 2 - assets.optionBoard.getRegionWidth() / 2;
        board.y = stage.height() / 2 - assets.optionBoard.getRegionHeight() / 2;
        stage.addActor(board);

        vibrateOn = new TipsEnableOnTouch(this, assets.optionBox, Scaling.none, 1, "btnVibrateOn");
        vibrateOff = new TipsClearFlagOnTouch(this, assets.optionBox, Scaling.none, 1, "btnVibrateOff");
        particlesOn = new TipsSetOnTouch(this, assets.optionBox, Scaling.none, 1, "btnParticlesOn");
        particlesOff = new TipsDisableOnTouch(this, assets.optionBox, Scaling.none, 1, "btnParticlesOff");
        tilt = new TipsShowFlagOnTouch(this, assets.optionBox, Scaling.none, 1, "btnTilt");
        placeBox(vibrateOn, board, 200, 200);
        placeBox(vibrateOff, board, 300, 200);
        placeBox(particlesOn, board, 200, 120);
        placeBox(particlesOff, board, 300, 120);
        placeBox(tilt, board, 200, 40);

        vibrateHook = new Image(assets.optionHook, Scaling.none, 1, "hookVibrate");
        vibrateHook.y = vibrateOn.y;
        stage.addActor(vibrateHook);
        particlesHook = new Image(assets.optionHook, Scaling.none, 1, "hookParticles");
        particlesHook.y = particlesOn.y;
        stage.addActor(particlesHook);
        tiltHook = new Image(assets.optionHook, Scaling.none, 1, "hookTilt");
        tiltHook.x = tilt.x;
        tiltHook.y = tilt.y;
        stage.addActor(tiltHook);
    }

    private void placeBox(Image box, Image board, float x, float y) {
        box.x = board.x + x;
        box.y = board.y + y;
        stage.addActor(box);
    }

    public void render() {
        vibrateHook.x = GameSettings.vibrateEnabled ? vibrateOn.x : vibrateOff.x;
        particlesHook.x = GameSettings.particlesEnabled ? particlesOn.x : particlesOff.x;
        tiltHook.visible = GameSettings.controlMode == 1;
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
    }
}
