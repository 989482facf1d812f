/*
 * An image actor for the shop. A touch-down on it calls selectItem(3) on the ShopScreen it was
 * given when it was built, then returns false.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class TimewarpItemButton extends Image {
    final ShopScreen owner;

    TimewarpItemButton(ShopScreen shopScreen, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = shopScreen;
    }

    // item 3 of the shop: time bombs
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        owner.selectItem(3);
        return false;
    }
}
