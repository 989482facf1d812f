/*
 * An image widget tied to a result dialog that turns down every touch-down it receives.
 */
package app.game.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class UploadButton extends Image {

    /**
     * The dialog this button belongs to, set once in the constructor.
     */
    final ResultDialog owner;

    UploadButton(ResultDialog owner, TextureRegion texture, Scaling scaling, int align, String name) {
        super(texture, scaling, align, name);
        this.owner = owner;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // Returning false reports the touch as not handled by this widget.
        return false;
    }
}
