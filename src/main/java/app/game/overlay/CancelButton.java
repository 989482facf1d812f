/*
 * Image button that, when touched, switches its ContinueScreen to the countdown state; it keeps a
 * reference to that screen so the touch handler can change it.
 */
package app.game.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

    class CancelButton extends Image{
        final ContinueScreen continueScreen;
        CancelButton(ContinueScreen continueScreen, TextureRegion region, Scaling scaling, int align, String name) {
            super(region, scaling, align, name);
            this.continueScreen = continueScreen;
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
            // Only the state changes here; what the countdown state does is decided by
            // ContinueScreen.
            continueScreen.setState(continueScreen.stateCountdown);
            return false;
        }
    }
