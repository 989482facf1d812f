/*
 * An image actor that lowers its ShopScreen's purchase quantity by one on each touch down.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class DecrementCountButton extends Image {
    final ShopScreen owner;

    DecrementCountButton(ShopScreen shopScreen, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = shopScreen;
    }

    //继承触摸事件
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // The check keeps quantity at one or above. A touch while it is 1 leaves it unchanged.
        if (owner.quantity > 1) {
            --owner.quantity;
        }
        return false;
    }
}
