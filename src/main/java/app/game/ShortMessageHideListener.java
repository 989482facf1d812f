/*
 * Sets the given FadingMessage invisible once its listened-to action finishes, letting
 * MessageManager drop it.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class ShortMessageHideListener implements OnActionCompleted {

	final FadingMessage owner;

	ShortMessageHideListener(FadingMessage message) {
		owner = message;
	}

	@Override
	public void completed(Action action) {
		owner.visible = false;
	}
}
