/*
 * Menu quit button that plays the click sound, then fades out. It goes to MoreGameExitScreen when
 * GameSettings.moreGamesEnabled is set and to ExitScreen otherwise.
 */
package app.achievement;

import app.util.AudioManager;
import app.game.GameSettings;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class QuitButton extends Image {

    final MenuScreen screen;

    QuitButton(MenuScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.screen = screen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        AudioManager.playSound(screen.resources.clickSound);

        // MenuScreen.create checks the same flag before adding the More Games button, so both
        // follow one setting.
        if(GameSettings.moreGamesEnabled)
        {
            screen.transitionTo(new MoreGameExitScreen(screen.getGame()), FadeOut.$(0.3f));
        }
        else
        {
            screen.transitionTo(new ExitScreen(screen.getGame()), FadeOut.$(0.3f));
        }

        return false;
    }
}
