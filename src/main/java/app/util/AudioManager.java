/*
 * Static helpers that play sound effects and one shared music track under a common master volume.
 * The music calls have no effect until loadMusic has run. stopMusic disposes the track and clears
 * it, so the track must be loaded again before it can play.
 */
package app.util;

import app.game.GameAssets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {
	private static Music music;
	public static float volume = 1f;

	public static void playSound(Sound sound) {
		if (sound != null) {
			sound.play(volume);
		}
	}

	public static void playSoundWithVolume(Sound sound, float vol) {
		if (sound != null) {
			// vol scales the master volume: a master of 0.5 with vol 0.6 plays at 0.3.
			sound.play(volume * vol);
		}
	}

	public static void loadMusic(String path) {
		music = Gdx.audio.newMusic(Gdx.files.internal(GameAssets.musicDir + path));
	}

	public static void setVolume(float vol) {
		volume = vol;
		if (music != null) {
			music.setVolume(volume);
		}
	}

	public static void pauseMusic() {
		if (music != null) {
			music.pause();
		}
	}

	public static void stopSound(Sound sound) {
		if (sound != null) {
			sound.stop();
		}
	}

	public static void playMusic(boolean loop) {
		// Music starts at 80% of the master volume, and only when it is not already playing.
		if (music != null && !music.isPlaying()) {
			music.setLooping(loop);
			music.setVolume(volume * 0.8f);
			music.play();
		}
	}

	public static Sound loadSound(String path) {
		return Gdx.audio.newSound(Gdx.files.internal(GameAssets.sfxDir + path));
	}

	public static void resumeMusic() {
		if (music != null && !music.isPlaying()) {
			music.play();
		}
	}

	public static void loopSound(Sound sound) {
		if (sound != null) {
			sound.loop(volume);
		}
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
			// Clearing the reference makes every later music call a no-op until loadMusic runs
			// again.
			music.dispose();
			music = null;
		}
	}

}
