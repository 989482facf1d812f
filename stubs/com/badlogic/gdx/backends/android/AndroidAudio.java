// Stand-in for the old libgdx (pre-0.9.7) AndroidAudio: hands out Music and Sound stand-ins for existing asset files.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

final class AndroidAudio implements Audio {
	public Music newMusic(FileHandle file) {
		if (!file.exists()) {
			throw new RuntimeException("Couldn't load music, file does not exist: " + file.path());
		}
		return new AndroidMusic();
	}

	public Sound newSound(FileHandle file) {
		if (!file.exists()) {
			throw new RuntimeException("Couldn't load sound, file does not exist: " + file.path());
		}
		return new AndroidSound();
	}
}
