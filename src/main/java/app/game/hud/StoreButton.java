/*
 * Store button that switches the game to its store state and hands all further input to the shop
 * screen's input processor.
 */
package app.game.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class StoreButton extends Image{
    final GameHud hud;
    StoreButton(final GameHud hud, TextureRegion region, Scaling scaling, int align, String name) {
        super(region, scaling, align, name);
        this.hud = hud;
    }
    @Override
    public boolean touchDown(float stageX, float stageY, int pointer) {
        // switch the game to its store state
        hud.game.setState(hud.game.stateStore);
        Gdx.input.setInputProcessor(hud.game.shopScreen.inputProcessor);
        // Returning false leaves the touch unclaimed; this class defines no touchUp handler.
        return false;
    }
}
