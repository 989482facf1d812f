// Stand-in for the old libgdx (pre-0.9.7) Application: only the members this game calls.
package com.badlogic.gdx;

public interface Application {
	public enum ApplicationType {
		Android, Desktop
	}

	public void exit();

	public Preferences getPreferences(String name);

	public ApplicationType getType();

	public void log(String tag, String message);
}
