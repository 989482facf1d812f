// Stand-in for the old libgdx (pre-0.9.7) FadeOut action: sets color.a to 1 when attached, then lowers it linearly to 0.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeOut extends Action {
	private final float duration;
	private Actor target;
	private float time;

	private FadeOut(float duration) {
		this.duration = duration;
	}

	public static FadeOut $(float duration) {
		return new FadeOut(duration);
	}

	@Override
	protected void setTarget(Actor actor) {
		target = actor;
		target.color.a = 1;
		time = 0;
	}

	@Override
	protected boolean act(float delta) {
		time += delta;
		float progress = duration <= 0 || time >= duration ? 1 : time / duration;
		target.color.a = 1 - progress;
		return progress >= 1;
	}
}
