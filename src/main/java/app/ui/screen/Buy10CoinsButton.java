/*
 * An image actor that, on every touch down, asks its owning StoreScreen to start a purchase of 10
 * coins.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class Buy10CoinsButton extends Image {
    final StoreScreen owner;

    Buy10CoinsButton(StoreScreen storeScreen, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = storeScreen;
    }

    // Override event of touchDown
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        owner.purchaseCoins(10);
        // Returning false reports the touch as not handled by this actor.
        return false;
    }
}
