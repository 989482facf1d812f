/*
 * More-games page shown on the way out of the app. It shows a full-screen background, a download
 * image at bottom left and an exit image at bottom right, all taken from an atlas. create loads
 * the atlas and dispose releases it, so dispose relies on create having run. Both the exit image
 * and the back key end the application.
 */
package app.achievement;

import app.game.GameApp;
import app.game.GameScreenBase;
import app.util.AssetCache;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class MoreGameExitScreen extends GameScreenBase {

    public MoreGameExitScreen(GameApp game) {
        super(new Stage(480, 800, true), game, new AssetCache());
        setCatchBackKey(true);
    }

    private TextureAtlas moreGameAtlas;

    @Override
    public void create() {



        // Loads the pack file logoDir + "moreGame" and looks up its page images in the logoDir
        // directory itself.
        moreGameAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.logoDir + "moreGame")
                , Gdx.files.internal(app.game.GameAssets.logoDir));


        Image background = new Image(moreGameAtlas.findRegion("moreGame"), Scaling.none, 1, "actor");
        background.x = 0;
        background.y = 0;
        stage.addActor(background);

        Image download = new ExitDownloadButton(this, moreGameAtlas.findRegion("btnDownload"), Scaling.none, 1, "btnDownload");
        download.x = 0;
        download.y = 10;
        stage.addActor(download);

        Image exit = new ExitButton(this, moreGameAtlas.findRegion("btnExit"), Scaling.none, 1, "btnExit");
        // Right-aligned against the 480-wide stage; a 120-wide image gets x = 360.
        exit.x = 480 - exit.getPrefWidth();
        exit.y = 10;
        stage.addActor(exit);
    }


    @Override
    public void dispose() {
        moreGameAtlas.dispose();
    }


    @Override
    public void onBackPressed() {
        // Back exits the application, the same as the exit image.
        Gdx.app.exit();
    }


    @Override
    public void show() {
        // Starts fully transparent and fades in over 0.3 seconds.
        stage.getRoot().color.a = 0.0f;
        runAction(FadeIn.$(0.3f));
    }
}
