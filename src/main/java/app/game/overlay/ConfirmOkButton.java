/*
 * Image button that, when touched, asks the game the dialog belongs to to return to the menu.
 */
package app.game.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

    //是的
    class ConfirmOkButton extends Image{
        final ConfirmDialog dialog;
        ConfirmOkButton(ConfirmDialog dialog, TextureRegion region, Scaling scaling, int align, String name) {
            super(region, scaling, align, name);
            this.dialog = dialog;
        }
        @Override
        public boolean touchDown(float x, float y, int pointer) {
            // The dialog's own state is not changed here; leaving is handled entirely by
            // returnToMenu.
            dialog.game.returnToMenu();
            return false;
        }
    }
