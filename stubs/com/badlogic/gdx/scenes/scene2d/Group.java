// Stand-in for the old libgdx (pre-0.9.7) scene2d Group: an actor holding child actors.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Group extends Actor {
	final List<Actor> children = new ArrayList<Actor>();
	private final List<Actor> childrenView = Collections.unmodifiableList(children);

	public Group() {
		super();
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		children.add(actor);
		actor.setStage(stage);
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor)) {
			actor.setStage(null);
		}
	}

	/** Live, unmodifiable view of the children. */
	public List<Actor> getActors() {
		return childrenView;
	}

	public Actor findActor(String name) {
		if (name == null) {
			return null;
		}
		for (Actor child : children) {
			if (name.equals(child.name)) {
				return child;
			}
		}
		for (Actor child : children) {
			if (child instanceof Group) {
				Actor found = ((Group) child).findActor(name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float alpha = parentAlpha * color.a;
		// Children are drawn without this group's offset, unlike the real Group, which draws them
		// relative to it.
		for (Actor child : snapshot()) {
			if (child.visible) {
				child.draw(batch, alpha);
			}
		}
	}

	@Override
	public Actor hit(float x, float y) {
		Actor[] actors = snapshot();
		for (int i = actors.length - 1; i >= 0; i--) {
			Actor child = actors[i];
			// Only the position is subtracted; the real Group also undoes the child's scale and
			// rotation.
			Actor hit = child.visible ? child.hit(x - child.x, y - child.y) : null;
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	@Override
	void act(float delta) {
		super.act(delta);
		for (Actor child : snapshot()) {
			if (children.contains(child)) {
				child.act(delta);
			}
		}
	}

	@Override
	void setStage(Stage stage) {
		super.setStage(stage);
		for (Actor child : children) {
			child.setStage(stage);
		}
	}

	Actor[] snapshot() {
		return children.toArray(new Actor[children.size()]);
	}

	boolean removeRecursive(Actor actor) {
		if (children.contains(actor)) {
			removeActor(actor);
			return true;
		}
		for (Actor child : snapshot()) {
			if (child instanceof Group && ((Group) child).removeRecursive(actor)) {
				return true;
			}
		}
		return false;
	}

	void clear() {
		for (Actor child : snapshot()) {
			child.setStage(null);
		}
		children.clear();
	}
}
