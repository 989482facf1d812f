/*
 * Main menu that builds a column of image buttons on a 480x800 stage. Each button is an Image
 * subclass whose touchDown calls transitionTo on this screen with a 0.3 second fade out. create
 * loads the saved rank first, because both the Continue tint here and ContinueButton's touch read
 * app.game.GameAssets.rank. show fades the whole stage in, and the back key leads to ExitScreen.
 */
package app.achievement;

import app.game.GameApp;
import app.game.GameScreenBase;
import app.game.GamePrefs;
import app.util.AssetCache;
import app.util.AudioManager;
import app.game.GameSettings;
import app.util.GameUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;

import obvetec.main.ch.ad.RaidenAndroid;

public class MenuScreen extends GameScreenBase {

    public final byte slot0 = 0;
    public final byte slot1 = 1;
    public final byte slot2 = 2;
    public final byte slot3 = 3;
    public final byte slot4 = 4;
    public final byte slot5 = 5;


    /**
     * The asset holder from GameAssets.getInstance(). It is package-private because the button
     * classes read their click sounds through it.
     */
    GameAssets resources;

    public MenuScreen(GameApp game) {
        super(new Stage(480, 800, true), game, new AssetCache());
        resources = GameAssets.getInstance();
        setCatchBackKey(true);
    }

    @Override
    public void create() {

        // Hides ads on the menu; LoadingScreen shows them again.
        RaidenAndroid.setAdVisible(false);
        // Must run before the Continue tint below, which reads the rank loaded here.
        GamePrefs.loadRank();
        GameUtils.logDebug("gameRank=" + app.game.GameAssets.rank);

        // Vertical step between buttons, 800 / 9 ≈ 88.9 on this stage. Button k sits at 610 - k ×
        // 88.9, e.g. Continue (k = 1) near 521 and Quit (k = 6) near 77.
        final float UnitH = stage.height() / 9;
        final float StartY = 610.0f;
        // Horizontal centre. Each element subtracts half its width from it, so a 200-wide button
        // gets x = 240 - 100 = 140.
        final float PosX = stage.width() / 2;

        final Image background = new Image(resources.background, Scaling.none, 1, "bg");
        background.x = 0;
        background.y = 0;
        // The background is drawn at 95% alpha.
        background.color.a = 0.95f;
        stage.addActor(background);


        final Image title = new Image(resources.title, Scaling.none, 1, "title");
        title.x = PosX - resources.title.getRegionWidth() / 2;
        // The title sits 30 units above StartY, at y = 640.
        title.y = 30 + StartY;
        stage.addActor(title);


        // Continue is greyed out until a rank above 1 was reached
        final Image btnContinue = new ContinueButton(this, resources.menuContinue, Scaling.none, 1, "btn1");
        btnContinue.x = PosX - btnContinue.getPrefWidth() / 2;
        btnContinue.y = StartY - 1 * UnitH;
        // The grey tint is only visual. ContinueButton's own rank > 1 check is what blocks the
        // touch, so the two conditions must stay the same.
        if(app.game.GameAssets.rank > 1) btnContinue.color.set(1.0f,1.0f,1.0f,1.0f);
        else btnContinue.color.set(0.5f,0.5f,0.5f,1f);
        stage.addActor(btnContinue);


        final Image btnNewGame = new NewGameButton(this, resources.menuStart, Scaling.none, 1, "btn2");
        btnNewGame.x = PosX - btnNewGame.getPrefWidth() / 2;
        btnNewGame.y = StartY - 2 * UnitH;
        stage.addActor(btnNewGame);







        final Image btnOption = new OptionButton(this, resources.menuOption, Scaling.none, 1, "btn3");
        btnOption.x = PosX - btnOption.getPrefWidth() / 2;
        btnOption.y = StartY - 3 * UnitH;
        stage.addActor(btnOption);

        final Image btnAchievement = new AchievementButton(this, resources.menuAchievement, Scaling.none, 1, "btn4");
        btnAchievement.x = PosX - btnAchievement.getPrefWidth() / 2;
        btnAchievement.y = StartY - 4 * UnitH;
        stage.addActor(btnAchievement);



        final Image btnHelp = new HelpButton(this, resources.menuHelp, Scaling.none, 1, "btn5");
        btnHelp.x = PosX - btnHelp.getPrefWidth() / 2;
        btnHelp.y = StartY - 5 * UnitH;
        stage.addActor(btnHelp);

        final Image btnQuit = new QuitButton(this, resources.menuQuit, Scaling.none, 1, "btn6");
        btnQuit.x = PosX - btnQuit.getPrefWidth() / 2;
        btnQuit.y = StartY - 6 * UnitH;
        stage.addActor(btnQuit);

        // Optional More Games button, centred at four fifths of the width (x centre 384) one row
        // below Quit.
        if(GameSettings.moreGamesEnabled)
        {
            final Image btnMoreGame = new MoreGameButton(this, resources.menuMore, Scaling.none, 1, "btn7");
            btnMoreGame.x = 4 * stage.width() / 5 - btnMoreGame.getPrefWidth() / 2;
            btnMoreGame.y = StartY - 7 * UnitH;
            stage.addActor(btnMoreGame);
        }




        // The font and its texture are loaded from internal files on each create. The label is
        // centred horizontally, 15 units above the bottom.
        final Label copyrightNotice = new Label("Copyright (c) 2013 ACME GAMES",
                new Label.LabelStyle(new BitmapFont(Gdx.files.internal("data/fonts/arial-15.fnt"),
                        GameUtils.loadTextureRegion("data/fonts/arial-15.png"), false),
                        Color.WHITE), "title");
        copyrightNotice.x = PosX - copyrightNotice.getPrefWidth() / 2;
        copyrightNotice.y = 15;
        stage.addActor(copyrightNotice);
    }

    @Override
    public void update(float d) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void onBackPressed() {
        // Back always goes to ExitScreen, even when GameSettings.moreGamesEnabled would send
        // QuitButton to MoreGameExitScreen.
        transitionTo(new ExitScreen(getGame()), FadeOut.$(0.3f));
    }

    @Override
    public void show() {
        // Root alpha is set to 0 before the 0.3 second FadeIn, so the stage fades in from fully
        // transparent.
        AudioManager.playMusic(true);
        stage.getRoot().color.a = 0.0f;
        runAction(FadeIn.$(0.3f));
    }


}
