package app.game;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The group of the play stage that the stage script moves (event 9) and shows or hides (event 11).
 */
public class StageGroup extends Group {

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setEnabled(boolean enabled) {
		visible = enabled;
	}
}
