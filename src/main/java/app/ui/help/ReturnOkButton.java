/*
 * Ok button of the return dialog: a touch calls the game's returnToMenu directly, the same call
 * that ReturnDialog.returnToMenu wraps, and leaves the touch unclaimed.
 */
package app.ui.help;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ReturnOkButton extends Image {
    final ReturnDialog owner;

    ReturnOkButton(ReturnDialog dialog, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = dialog;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        owner.game.returnToMenu();
        return false;
    }
}
