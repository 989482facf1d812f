/*
 * Shield item button in slot 3. A press at a rank above zero asks the game to use a shield and
 * deactivates the player, and the release turns the player active again.
 */
package app.game.hud;

import app.game.GameAssets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ShieldButton extends Image{
    final GameHud hud;
    ShieldButton(final GameHud hud, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.hud = hud;
    }
    @Override
    public boolean touchDown(float stageX, float stageY, int pointer) {
        if(GameAssets.rank >0) {
            hud.game.useShield();
            hud.game.player.setActive(false);
        }
        // Returning true claims the touch, so this actor gets the touchUp even when rank is 0.
        return true;
    }

    @Override
    public void touchUp(float stageX, float stageY, int pointer) {
        hud.game.player.setActive(true);
    }
}
