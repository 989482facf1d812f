/*
 * Shop button that switches the owning ShopScreen to its overlay state through setState; the touch
 * is not claimed, so no release or drag events follow.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class GetCoinButton extends Image {
    final ShopScreen owner;

    GetCoinButton(ShopScreen shopScreen, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = shopScreen;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        owner.setState(owner.stateOverlay);
        return false;
    }
}
