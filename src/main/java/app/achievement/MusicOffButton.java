/*
 * Image on OptionScreen that, when pressed, switches off the static vibrateEnabled flag in
 * GameSettings, which changes the setting for the whole game at once.
 */
package app.achievement;

import app.game.GameSettings;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class MusicOffButton extends Image {

    final OptionScreen owner;

	MusicOffButton(OptionScreen screen, TextureRegion drawable, Scaling scaling,
			int align, String name) {
		super(drawable, scaling, align, name);

        owner = screen;
	}
	@Override
    public boolean touchDown(float x, float y, int pointer) {
		GameSettings.vibrateEnabled=false;
        return false;
    }

}
