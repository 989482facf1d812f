/*
 * Image for the exit prompt that, when pressed, fades ExitScreen out over 0.3 seconds into a new
 * MenuScreen built from the same game.
 */
package app.achievement;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ExitNoButton extends Image {

	final ExitScreen owner;
	ExitNoButton(ExitScreen screen,TextureRegion drawable, Scaling scaling,
			int align, String name) {
		super(drawable, scaling, align, name);
		owner = screen;
	}

	@Override
    public boolean touchDown(float x, float y, int pointer) {
		owner.transitionTo(new MenuScreen(owner.getGame()), FadeOut.$(0.3f));
        // False leaves the press unclaimed by this image.
        return false;
    }

}
