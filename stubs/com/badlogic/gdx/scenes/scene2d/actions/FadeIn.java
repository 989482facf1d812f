// Stand-in for the old libgdx (pre-0.9.7) FadeIn action: sets color.a to 0 when attached, then raises it linearly to 1.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeIn extends Action {
	private final float duration;
	private Actor target;
	private float time;

	private FadeIn(float duration) {
		this.duration = duration;
	}

	public static FadeIn $(float duration) {
		return new FadeIn(duration);
	}

	@Override
	protected void setTarget(Actor actor) {
		target = actor;
		target.color.a = 0;
		time = 0;
	}

	@Override
	protected boolean act(float delta) {
		time += delta;
		float progress = duration <= 0 || time >= duration ? 1 : time / duration;
		target.color.a = progress;
		return progress >= 1;
	}
}
