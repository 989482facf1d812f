// Stand-in for the old libgdx (pre-0.9.7) Preferences: a named key-value store; absent keys give 0 / false.
package com.badlogic.gdx;

public interface Preferences {
	public void putBoolean(String key, boolean value);

	public void putInteger(String key, int value);

	public void putFloat(String key, float value);

	public boolean getBoolean(String key);

	public int getInteger(String key);

	public float getFloat(String key);

	public boolean contains(String key);

	public void clear();

	public void flush();
}
