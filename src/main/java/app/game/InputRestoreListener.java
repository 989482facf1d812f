/*
 * Turns input back on for the owning screen when the scene2d action this listener is attached to
 * completes.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class InputRestoreListener implements OnActionCompleted{
	final GameScreenBase owner;
	
	InputRestoreListener(GameScreenBase owner){
		this.owner = owner;
	}

	@Override
	public void completed(Action action) {
		owner.setInputEnabled(true);
	}
	
	
	
	
	
	
}
