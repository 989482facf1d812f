/*
 * Menu button that starts a new run. It picks the starting rank, resets the gun level, saves the
 * rank, then hands a new Game to a LoadingScreen.
 */
package app.achievement;

import app.game.Game;
import app.game.GamePrefs;
import app.util.AudioManager;
import app.game.GameSettings;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class NewGameButton extends Image {

    final MenuScreen screen;

    NewGameButton(MenuScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {


        // When activated, the run starts at rank 0. Otherwise the difficulty setting becomes the
        // rank, narrowed to a byte; e.g. difficulty 2 gives rank 2.
        if(GameSettings.activated)
        {
            app.game.GameAssets.rank = 0;
        }
        else
        {
            app.game.GameAssets.rank = (byte)GameSettings.difficulty;
        }

        app.game.GameAssets.gunLevel = 0;

        // Saved through GamePrefs. MenuScreen.create calls GamePrefs.loadRank before deciding
        // whether Continue is enabled.
        GamePrefs.saveRank();

        AudioManager.playSound(screen.resources.clickSound2);
        AudioManager.stopMusic();
        screen.transitionTo(new LoadingScreen(screen.getGame(), new Game(screen.getGame())), FadeOut.$(0.3f));

        return false;
    }
}
