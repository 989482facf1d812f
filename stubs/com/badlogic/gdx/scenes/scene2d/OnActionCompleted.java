// Stand-in for the old libgdx (pre-0.9.7) scene2d OnActionCompleted: told once when an action has finished.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	public void completed(Action action);
}
