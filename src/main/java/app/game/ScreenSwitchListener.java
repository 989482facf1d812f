/*
 * Switches the owner's game to the screen given at construction once the scene2d action this
 * listener watches completes.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;

class ScreenSwitchListener implements OnActionCompleted{
	final GameScreenBase owner;
	private final GameScreen nextScreen;
	
	ScreenSwitchListener(GameScreenBase owner,GameScreen nextScreen){
		this.owner = owner;
		this.nextScreen = nextScreen;
	}
	
	@Override
	public void completed(Action action) {
		owner.getGame().setScreen(nextScreen);
	}
	
	
	
}
