// Stand-in for the old libgdx (pre-0.9.7) AndroidPreferences: a named SharedPreferences; puts are kept until flush() commits them.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

final class AndroidPreferences implements Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	AndroidPreferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) {
			editor = prefs.edit();
		}
		return editor;
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void putInteger(String key, int value) {
		edit().putInt(key, value);
	}

	public void putFloat(String key, float value) {
		edit().putFloat(key, value);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	public float getFloat(String key) {
		return prefs.getFloat(key, 0);
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public void clear() {
		edit().clear();
	}

	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}
}
