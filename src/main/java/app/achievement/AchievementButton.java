/*
 * Menu button that plays the shared click sound, then fades the owning MenuScreen out over 0.3
 * seconds into a new AchievementScreen.
 */
package app.achievement;

import app.util.AudioManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class AchievementButton extends Image {

        final MenuScreen screen;

        AchievementButton(MenuScreen screen, TextureRegion region, Scaling scaling, int align, String name) {
            super(region, scaling, align, name);
            this.screen = screen;
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
            AudioManager.playSound(screen.resources.clickSound);
            screen.transitionTo(new AchievementScreen(screen.getGame()), FadeOut.$(0.3f));
            // Returning false leaves the rest of the touch unclaimed, so all the work happens on
            // press.
            return false;
        }
    }
