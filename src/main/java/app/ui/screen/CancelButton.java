/*
 * An image actor that, on touch down, returns the store's host screen to state 0. It tries the
 * store's ShopScreen owner first and falls back to its ContinueScreen parent.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class CancelButton extends Image {
    final StoreScreen owner;

    CancelButton(StoreScreen storeScreen, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = storeScreen;
    }

    // Override event of touchDown
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // Each StoreScreen constructor sets only one of these two fields. If neither is set, the
        // touch does nothing.
        if (owner.owner != null) {
            owner.owner.setState((byte) 0);
        } else if (owner.parentMenu != null) {
            owner.parentMenu.setState((byte) 0);
        }
        return false;
    }
}
