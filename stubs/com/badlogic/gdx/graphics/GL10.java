// Stand-in for the old libgdx (pre-0.9.7) GL10: only the calls this game makes to clear the screen.
package com.badlogic.gdx.graphics;

public interface GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;

	public void glClear(int mask);

	public void glClearColor(float red, float green, float blue, float alpha);
}
