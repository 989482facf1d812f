/*
 * An image actor for the shop. A touch-down on it calls selectItem(0) on the ShopScreen it was
 * given when it was built, then returns false.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ShieldItemButton extends Image {
    final ShopScreen owner;

    ShieldItemButton(ShopScreen shopScreen, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = shopScreen;
    }

    // item 0 of the shop: shields
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        owner.selectItem(0);
        return false;
    }
}
