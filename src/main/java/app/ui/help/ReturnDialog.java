/*
 * Builds and draws a confirm-leave screen: a dimmed background, a centred prompt, an ok button
 * that returns to the menu and a cancel button that goes back to the pause menu. The constructor
 * runs buildUi at once, which loads two atlases for the current language and takes over input. The
 * buttons hold this dialog and reach the game through its package-visible game field. The game
 * must call render each frame to show the dialog.
 */
package app.ui.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import app.game.Game;
import app.game.GameSettings;

public class ReturnDialog {
    private Stage stage;
    private TextureAtlas helpAtlas;
    private TextureRegion background;
    private TextureRegion returnLabel;
    private TextureRegion okRegion;
    private TextureRegion cancelRegion;
    private app.achievement.GameAssets assets = app.achievement.GameAssets.getInstance();

    Game game;

    public ReturnDialog(Game game) {
        this.game = game;
        buildUi();
    }

    public void buildUi() {
        // Virtual 480 by 800 stage; every position below is in these units.
        stage = new Stage(480, 800, true);
        Gdx.input.setInputProcessor(stage);
        // Each atlas file is uiDir + languageDir + name, with its images in uiDir + languageDir,
        // so the language set when buildUi runs is the one shown.
        helpAtlas = new TextureAtlas(Gdx.files.internal(new StringBuilder().append(app.game.GameAssets.uiDir).append(GameSettings.languageDir).append("menuTips").toString()),
                Gdx.files.internal(new StringBuilder().append(app.game.GameAssets.uiDir).append(GameSettings.languageDir).toString()));
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(new StringBuilder().append(app.game.GameAssets.uiDir).append(GameSettings.languageDir).append("button").toString()),
                Gdx.files.internal(new StringBuilder().append(app.game.GameAssets.uiDir).append(GameSettings.languageDir).toString()));
        background = assets.loadingBackground;
        returnLabel = helpAtlas.findRegion("labelReturn");
        okRegion = atlas.findRegion("buttonOk");
        cancelRegion = atlas.findRegion("buttonCancel");

        Image bg = new Image(background, Scaling.none, 1, "actor");
        bg.x = 0;
        bg.y = 0;
        // Halves each colour channel and forces alpha to 1, so a white tint (1,1,1) becomes
        // (0.5,0.5,0.5), dimming the loading background.
        bg.color.set(bg.color.r / 2, bg.color.g / 2, bg.color.b / 2, 1f);
        stage.addActor(bg);

        Image returnLabelImage = new Image(returnLabel, Scaling.none, 1, "actor");
        // regionWidth/2 is integer division: a 201-pixel label gives 240 - 100 = 140; y is 400 +
        // 30 = 430.
        returnLabelImage.x = stage.width() / 2 - returnLabel.getRegionWidth() / 2;
        returnLabelImage.y = stage.height() / 2 + 30;
        stage.addActor(returnLabelImage);

        Image backButton = new ReturnOkButton(this, okRegion, Scaling.none, 1, "btnCancel");
        backButton.x = 0;
        backButton.y = 30;
        stage.addActor(backButton);

        Image resumeButton = new ReturnCancelButton(this, cancelRegion, Scaling.none, 1, "btnCancel");
        resumeButton.x = 480 - resumeButton.getPrefWidth();
        resumeButton.y = 30;
        stage.addActor(resumeButton);
    }

    public void render() {
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
    }

    public void returnToMenu() {
        game.returnToMenu();
    }
}
