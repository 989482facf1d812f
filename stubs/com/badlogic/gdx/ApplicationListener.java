// Stand-in for the old libgdx (pre-0.9.7) ApplicationListener: the game's lifecycle callbacks.
package com.badlogic.gdx;

public interface ApplicationListener {
	public void create();

	public void resize(int width, int height);

	public void render();

	public void pause();

	public void resume();

	public void dispose();
}
