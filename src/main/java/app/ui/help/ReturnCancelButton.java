/*
 * Cancel button of the return dialog: a touch puts the game's pause menu back into its menu state
 * and makes the pause menu receive input again.
 */
package app.ui.help;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ReturnCancelButton extends Image {
    final ReturnDialog owner;

    ReturnCancelButton(ReturnDialog dialog, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = dialog;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        owner.game.pauseMenu.state = owner.game.pauseMenu.stateMenu;
        // The dialog made its own stage the input processor when it was built, so the pause menu's
        // stage must get input back here or it would receive no touches.
        Gdx.input.setInputProcessor(owner.game.pauseMenu.stage);
        return false;
    }

}
