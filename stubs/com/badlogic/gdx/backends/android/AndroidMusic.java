// Stand-in for the old libgdx (pre-0.9.7) AndroidMusic: plays nothing, but keeps its state in public fields.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;

public final class AndroidMusic implements Music {
	public final String path;
	public boolean playing, looping, stopped, disposed;
	public float volume = 1;

	AndroidMusic(String path) {
		this.path = path;
	}

	public void play() {
		playing = true;
		stopped = false;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
		stopped = true;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void dispose() {
		playing = false;
		disposed = true;
	}
}
