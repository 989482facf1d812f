// Stand-in for the old libgdx (pre-0.9.7) Music: only the members this game calls.
package com.badlogic.gdx.audio;

public interface Music {
	public void play();

	public void pause();

	public void stop();

	public boolean isPlaying();

	public void setLooping(boolean looping);

	public void setVolume(float volume);

	public void dispose();
}
