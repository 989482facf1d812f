/*
 * Image that leaves a stage screen when touched: it sets the game state to 0, flags the change,
 * then disposes the owning screen.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

class ExitButton extends Image {

	final StageScreen owner;

	ExitButton(StageScreen owner, TextureRegion r, Scaling scaling, int align, String name) {
		super(r, scaling, align, name);
		this.owner = owner;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// The state is set before the change flag so that the game reads the new state.
		owner.game.setState((byte) 0);
		owner.game.setStateChanged(true);
		owner.dispose();
		return false;
	}
}
