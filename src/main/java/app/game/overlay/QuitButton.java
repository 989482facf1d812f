/*
 * An image button on the pause menu; touching it opens the quit confirmation dialog.
 */
package app.game.overlay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

    //退出游戏
    class QuitButton extends Image{
        final PauseMenu pauseMenu;
        QuitButton(PauseMenu pauseMenu, TextureRegion region, Scaling scaling, int align, String name) {
            super(region, scaling, align, name);
            this.pauseMenu = pauseMenu;
        }
        @Override
        public boolean touchDown(float x, float y, int pointer) {
            pauseMenu.openQuitDialog();
            // Returning false leaves the touch unclaimed, so this actor gets no further events for
            // it.
            return false;
        }
    }
