/*
 * Shows the game's pause menu when this image is touched, reaching the game through the stored
 * HUD.
 */
package app.game.hud;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class PauseButton extends Image{
    final GameHud hud;
    PauseButton(final GameHud hud, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.hud = hud;
    }
    @Override
    public boolean touchDown(float stageX, float stageY, int pointer) {
        hud.game.showPauseMenu();
        // Returns false after opening the menu, whatever the touch position or pointer.
        return false;
    }
}
