/*
 * Skip button, added by GameHud only at rank 0, that leaves the current run. A press sets rank to
 * 1, stops the music and fades out over 0.3 seconds into a loading screen that wraps a freshly
 * built Game.
 */
package app.game.hud;

import app.game.Game;
import app.game.GameAssets;
import app.achievement.LoadingScreen;
import app.util.AudioManager;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class SkipButton extends Image{
    final GameHud hud;
    SkipButton(final GameHud hud, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.hud = hud;
    }
    @Override
    public boolean touchDown(float stageX, float stageY, int pointer) {
        hud.game.player.setActive(false);
        // Rank is set before the new Game is constructed below, so that game sees rank 1.
        GameAssets.rank = 1;
        AudioManager.stopMusic();
        hud.game.transitionTo(new LoadingScreen(hud.game.getGame(), new Game(hud.game.getGame())), FadeOut.$(0.3f));
        return true;
    }

    @Override
    public void touchUp(float stageX, float stageY, int pointer) {
        hud.game.player.setActive(true);
    }
}
