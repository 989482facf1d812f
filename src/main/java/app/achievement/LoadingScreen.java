/*
 * Interim screen that draws a loading background and a label, then hands control to a screen the
 * caller has already constructed. The caller builds that next screen before this one exists.
 * update switches to it on its second call, so the loading image gets one frame on screen.
 */
package app.achievement;

import app.game.GameApp;
import app.game.GameScreen;
import app.game.GameScreenBase;
import app.util.AssetCache;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import obvetec.main.ch.ad.RaidenAndroid;

public class LoadingScreen extends GameScreenBase {

    
    /**
     * The shared asset holder from GameAssets.getInstance(); dispose() releases it.
     */
    private GameAssets resources;
    private GameScreen nextScreen;
    private byte frames = 0;

    public LoadingScreen(GameApp game, GameScreen nextScreen) {
        super(new Stage(480, 800, true), game, new AssetCache());
        resources = GameAssets.getInstance();
        setCatchBackKey(true);
        this.nextScreen = nextScreen;
    }

    @Override
    public void create() {

        // Shows ads while loading; MenuScreen.create hides them again.
        RaidenAndroid.setAdVisible(true);
        
        final Image background = new Image(resources.loadingBackground, Scaling.none, 1, "loadingBg");
        background.x = 0;
        background.y = 0;
        stage.addActor(background);

        final Image label = new Image(resources.labelLoading, Scaling.none, 1, "labelLoading");
        // Centres the label, then shifts it 20 units right. With the 480-wide stage and a 200-wide
        // region: x = 20 + 240 - 100 = 160.
        label.x = 20 + stage.width() / 2 - resources.labelLoading.getRegionWidth() / 2;
        label.y = 650;
        stage.addActor(label);
    }
    
    // Switches on the second frame so the loading image is drawn once first
    @Override
    public void update(float delta)
    {
        if(frames >= 1) getGame().setScreen(nextScreen);
        frames++;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }


    @Override
    public void dispose() {
        // Disposes the GameAssets instance from getInstance(), the same accessor MenuScreen and
        // PromptScreen use for their assets.
        resources.dispose();
    }


    /**
     * Back is caught by setCatchBackKey but ignored, so it cannot interrupt loading.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public void show() {
    }
}
