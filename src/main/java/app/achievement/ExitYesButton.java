/*
 * Image for the exit prompt that asks the libGDX application to quit as soon as it is pressed,
 * with no screen transition.
 */
package app.achievement;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ExitYesButton extends Image {

	final ExitScreen owner;

	ExitYesButton(ExitScreen screen,TextureRegion drawable, Scaling scaling,
			int align, String name) {
		super(drawable, scaling, align, name);

		owner = screen;
	}

	@Override
    public boolean touchDown(float x, float y, int pointer) {
		// The exit request is made on the press itself, not on release.
		Gdx.app.exit();
		return false;
    }

}
