/*
 * Menu button that resumes play at the stored rank by passing a freshly built Game to a
 * LoadingScreen.
 */
package app.achievement;

import app.game.Game;
import app.util.AudioManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ContinueButton extends Image {

    final MenuScreen screen;

    ContinueButton(MenuScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // This is the same rank > 1 test MenuScreen uses to grey the button out. At rank 0 or 1 a
        // touch does nothing, not even a sound.
        if(app.game.GameAssets.rank > 1)
        {
            AudioManager.playSound(screen.resources.clickSound2);
            AudioManager.stopMusic();
            // Gun level restarts at 0 on every continue; only the rank carries over.
            app.game.GameAssets.gunLevel = 0;
            screen.transitionTo(new LoadingScreen(screen.getGame(), new Game(screen.getGame())), FadeOut.$(0.3f));
        }
        return false;
    }
}
