// Stand-in for the old libgdx (pre-0.9.7) Graphics: only the members this game calls.
package com.badlogic.gdx;

public interface Graphics {
	public float getDeltaTime();

	public int getFramesPerSecond();

	public int getWidth();

	public int getHeight();
}
