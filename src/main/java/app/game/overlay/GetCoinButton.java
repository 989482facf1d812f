/*
 * An image button on the not-enough-coins prompt; touching it switches the continue screen to its
 * store.
 */
package app.game.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

    //获取金币
    class GetCoinButton extends Image{
        final ContinueScreen continueScreen;
        GetCoinButton(ContinueScreen continueScreen, TextureRegion region, Scaling scaling, int align, String name) {
            super(region, scaling, align, name);
            this.continueScreen = continueScreen;
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
            continueScreen.openStore();
            // Returning false leaves the touch unclaimed, so this actor gets no drag or up events
            // for it.
            return false;
        }
    }
