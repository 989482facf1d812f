/*
 * Image button that closes the confirm dialog by putting the pause menu back into its menu state.
 * It then routes input again, first to the pause menu stage and then to the game.
 */
package app.game.overlay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

    //不是的
    class ConfirmCancelButton extends Image{
        final ConfirmDialog dialog;
        ConfirmCancelButton(ConfirmDialog dialog, TextureRegion region, Scaling scaling, int align, String name) {
            super(region, scaling, align, name);
            this.dialog = dialog;
        }
        @Override
        public boolean touchDown(float x, float y, int pointer) {
            dialog.game.pauseMenu.state = dialog.game.pauseMenu.stateMenu;
            // The multiplexer offers each event to the stage before the game, so pause menu
            // widgets get touches first.
            Gdx.input.setInputProcessor(new InputMultiplexer(dialog.game.pauseMenu.stage, dialog.game));
            return false;
        }
    }
