/*
 * More-games page reached from the menu. It uses the same atlas and layout as MoreGameExitScreen,
 * but pairs a DownloadButton with a cancel image. The cancel image and the back key both fade back
 * to a new MenuScreen. The atlas is created in create and released in dispose, so those two calls
 * must pair up.
 */
package app.achievement;

import app.game.GameApp;
import app.game.GameScreenBase;
import app.util.AssetCache;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class MoreGameScreen extends GameScreenBase {

    public MoreGameScreen(GameApp game) {
        super(new Stage(480, 800, true), game, new AssetCache());
        setCatchBackKey(true);
    }

    private TextureAtlas moreGameAtlas;

    @Override
    public void create() {

        // Loads the pack file logoDir + "moreGame" and resolves its page images in logoDir.
        moreGameAtlas = new TextureAtlas(Gdx.files.internal(app.game.GameAssets.logoDir + "moreGame")
                , Gdx.files.internal(app.game.GameAssets.logoDir));


        Image background = new Image(moreGameAtlas.findRegion("moreGame"), Scaling.none, 1, "actor");
        background.x = 0;
        background.y = 0;
        stage.addActor(background);

        Image download = new DownloadButton(this, moreGameAtlas.findRegion("btnDownload"), Scaling.none, 1, "btnDownload");
        download.x = 0;
        download.y = 10;
        stage.addActor(download);

        Image cancel = new CancelButton(this, moreGameAtlas.findRegion("btnCancel"), Scaling.none, 1, "btnCancel");
        // Right-aligned: x is 480 minus the cancel image's preferred width.
        cancel.x = 480 - cancel.getPrefWidth();
        cancel.y = 10;
        stage.addActor(cancel);
    }


    @Override
    public void dispose() {
        moreGameAtlas.dispose();
    }


    @Override
    public void onBackPressed() {
        // Back does the same as the cancel image, with the same 0.3 second fade to a new
        // MenuScreen.
        transitionTo(new MenuScreen(getGame()), FadeOut.$(0.3f));
    }


    @Override
    public void show() {
        stage.getRoot().color.a = 0.0f;
        runAction(FadeIn.$(0.3f));
    }
}
