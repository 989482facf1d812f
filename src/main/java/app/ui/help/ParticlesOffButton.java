/*
 * Image used as a settings-window button: each touch sets the static GameSettings.particlesEnabled
 * flag to false, and returning false leaves the touch unclaimed, so no release or drag events
 * follow.
 */
package app.ui.help;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import app.game.GameSettings;

class ParticlesOffButton extends Image {
    final SettingsWindow owner;

    ParticlesOffButton(SettingsWindow window, TextureRegion region, Scaling s, int align, String id) {
        super(region, s, align, id);
        owner = window;
    }

    //实现自己的触摸事件
    @Override
    public boolean touchDown(float x, float y, int pointer) {
        GameSettings.particlesEnabled = false;
        return false;
    }

}
