// Stand-in for the old libgdx (pre-0.9.7) ScaleTo action: moves scaleX/scaleY linearly from their values when attached to the targets.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScaleTo extends Action {
	private final float scaleX, scaleY, duration;
	private Actor target;
	private float startX, startY, time;

	private ScaleTo(float scaleX, float scaleY, float duration) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.duration = duration;
	}

	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		return new ScaleTo(scaleX, scaleY, duration);
	}

	@Override
	protected void setTarget(Actor actor) {
		target = actor;
		startX = actor.scaleX;
		startY = actor.scaleY;
		time = 0;
	}

	@Override
	protected boolean act(float delta) {
		time += delta;
		float progress = duration <= 0 || time >= duration ? 1 : time / duration;
		target.scaleX = startX + (scaleX - startX) * progress;
		target.scaleY = startY + (scaleY - startY) * progress;
		return progress >= 1;
	}
}
