// Stand-in for the old libgdx (pre-0.9.7) Input: only the members this game calls.
package com.badlogic.gdx;

public interface Input {
	public static class Keys {
		public static final int BACK = 4;
		public static final int MENU = 82;
	}

	public boolean justTouched();

	public boolean isTouched();

	public int getDeltaX();

	public int getDeltaY();

	public int getX();

	public int getY();

	public float getAccelerometerX();

	public float getAccelerometerY();

	public void setInputProcessor(InputProcessor processor);

	public void setCatchBackKey(boolean catchBack);

	public void setCatchMenuKey(boolean catchMenu);

	public void vibrate(int milliseconds);
}
