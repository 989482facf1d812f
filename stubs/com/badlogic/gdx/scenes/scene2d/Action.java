// Stand-in for the old libgdx (pre-0.9.7) scene2d Action: something that runs on an actor over time.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	private OnActionCompleted listener;

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	/** Called when the action is given to an actor with Actor.action(). */
	protected abstract void setTarget(Actor actor);

	/** Advances the action by delta seconds; returns true once its final value is applied. */
	protected abstract boolean act(float delta);

	void completed() {
		if (listener != null) {
			listener.completed(this);
		}
	}
}
