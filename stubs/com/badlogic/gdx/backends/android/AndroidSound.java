// Stand-in for the old libgdx (pre-0.9.7) AndroidSound: plays nothing, but keeps its state in public fields.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;

public final class AndroidSound implements Sound {
	public final String path;
	public boolean playing, looping, stopped;
	/** Volume of the last play() or loop(). */
	public float volume;
	public int playCount;

	AndroidSound(String path) {
		this.path = path;
	}

	public void play(float volume) {
		this.volume = volume;
		playing = true;
		stopped = false;
		playCount++;
	}

	public void loop(float volume) {
		this.volume = volume;
		playing = true;
		looping = true;
		stopped = false;
	}

	public void stop() {
		playing = false;
		looping = false;
		stopped = true;
	}
}
