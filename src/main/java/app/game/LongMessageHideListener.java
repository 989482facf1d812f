/*
 * Hides the FadingMessage it was given when the action it listens to completes, so MessageManager
 * removes it next update.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class LongMessageHideListener implements OnActionCompleted {

	final FadingMessage owner;

	LongMessageHideListener(FadingMessage message) {
		owner = message;
	}

	@Override
	public void completed(Action action) {
		owner.visible = false;
	}
}
