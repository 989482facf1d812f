/*
 * Handles the results screen's continue button. A touch advances GameAssets.rank, then goes
 * through the owning dialog's game to fade into a fresh Game's loading screen, or into the ending
 * screen once rank passes lastRank.
 */
package app.game.hud;

import app.game.Game;
import app.game.GameAssets;
import app.game.GamePrefs;
import app.achievement.LoadingScreen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ContinueButton extends Image {

    final ResultDialog owner;

    ContinueButton(ResultDialog owner, TextureRegion texture, Scaling scaling, int align, String name) {
        super(texture, scaling, align, name);
        this.owner = owner;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // With lastRank 10, rank 9 becomes 10, is saved and loads a new Game. Rank 10 becomes 11,
        // is not saved, resets to 1 and shows the ending.
        GameAssets.rank += 1;
        if (GameAssets.rank <= GameAssets.lastRank) {
            GamePrefs.saveRank();
        }
        if (GameAssets.rank > GameAssets.lastRank) {
            GameAssets.rank = 1;
            owner.game.transitionTo(new EndingScreen(owner.game.getGame()), FadeOut.$(0.3F));
        } else {
            owner.game.transitionTo(new LoadingScreen(owner.game.getGame(), new Game(owner.game.getGame())), FadeOut.$(0.3F));
        }
        return false;
    }
}
