// Stand-in for the old libgdx (pre-0.9.7) Sound: only the members this game calls.
package com.badlogic.gdx.audio;

public interface Sound {
	public void play(float volume);

	public void loop(float volume);

	public void stop();

	public void dispose();
}
