/*
 * Settings-window button that picks control mode 1 by writing GameSettings.controlMode on every
 * touch; it changes no other setting and returns false, leaving the touch unclaimed.
 */
package app.ui.help;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import app.game.GameSettings;

class TiltControlButton extends Image {
    final SettingsWindow owner;

    TiltControlButton(SettingsWindow window, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = window;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        GameSettings.controlMode = 1;
        return false;
    }
}
