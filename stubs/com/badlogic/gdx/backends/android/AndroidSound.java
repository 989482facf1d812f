// Stand-in for the old libgdx (pre-0.9.7) AndroidSound: plays nothing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Sound;

public final class AndroidSound implements Sound {

	public void play(float volume) {
	}

	public void loop(float volume) {
	}

	public void stop() {
	}

	public void dispose() {
	}
}
