/*
 * Image that resumes the store screen when touched by setting the owning screen's state to 0.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ResumeButton extends Image {

	final StoreScreen owner;

	ResumeButton(StoreScreen owner, TextureRegion r, Scaling scaling, int align, String name) {
		super(r, scaling, align, name);
		this.owner = owner;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// The owner's state is changed directly, without disposing the screen.
		owner.setState((byte) 0);
		return false;
	}
}
