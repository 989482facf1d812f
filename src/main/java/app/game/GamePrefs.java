/*
 * Persists rank, score, achievements, activation, the first-start flag and user settings through
 * libGDX Preferences, each group in its own store named by a suffix string. Most save methods
 * clear their store, write keys and flush at once; saveAchievement does not clear, so each id's
 * flag accumulates. Load methods copy stored values into the static fields of GameSettings,
 * GameAssets and AudioManager, and most leave the current value alone when a key is missing, so
 * defaults come from those fields' initializers.
 */
package app.game;

import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePrefs {

	// Prefs config
	public static String propsSuffix = ".props";
	public static String rankSuffix = ".rank";
	public static String activationSuffix = ".act";
	public static String firstStartSuffix = ".friststart";
	public static String configSuffix = ".config";
	public static String scoreSuffix = ".score";
	public static String achievementSuffix = ".ach";

	// Save key
	private static String rankKey = "rank";
	private static String activationKey = "activation";
	private static String firstStartKey = "friststart";
	private static String volumeKey = "volume";
	private static String controlKey = "control";
	private static String vibrateKey = "vibrate";
	private static String particleKey = "Particle";
	private static String scoreKey = "score";

	/**
	 * The suffix itself is the preferences name, so each group lives in a separate store.
	 */
	public static Preferences getPreferences(String path) {
		return Gdx.app.getPreferences(path);
	}

	/**
	 * Stores the rank object in preferences store.
	 */
	public static void saveRank() {
		Preferences prefs = getPreferences(rankSuffix);
		// Clearing first leaves only the rank key in this store.
		prefs.clear();
		// rank is a byte and is widened to int here; loadRank narrows it back with a cast.
		prefs.putInteger(rankKey, GameAssets.rank);
		prefs.flush();
	}

	public static void saveScore(int score) {
		Preferences prefs = getPreferences(scoreSuffix);
		prefs.clear();
		prefs.putInteger(scoreKey, score);
		prefs.flush(); // 立即写
	}

	public static void saveAchievement(int achievementId, boolean value) {
		Preferences prefs = getPreferences(achievementSuffix);
		// Keys are "KEY_ACH" plus the id, e.g. id 3 gives KEY_ACH3.
		prefs.putBoolean("KEY_ACH" + achievementId, value);
		prefs.flush(); // 立即写
	}

	/**
	 * Loads the rank object from preferences store.
	 */
	public static void loadRank() {
		Preferences prefs = getPreferences(rankSuffix);
		if (prefs.contains(rankKey)) {
			GameAssets.rank = (byte) prefs.getInteger(rankKey);
		}
	}

	public static boolean isAchievementUnlocked(int achievementId) {
		Preferences prefs = getPreferences(achievementSuffix);
		// An id that was never saved counts as locked.
		if (prefs.contains("KEY_ACH" + achievementId)) {
			return prefs.getBoolean("KEY_ACH" + achievementId);
		}
		return false;
	}

	/**
	 * Stores the activaion object in preferences store.
	 */
	public static void saveActivation() {
		Preferences prefs = getPreferences(activationSuffix);
		prefs.clear();
		prefs.putBoolean(activationKey, GameSettings.activated);
		prefs.flush();
	}

	/**
	 * Loads the activation object from preferences store.
	 */
	public static void loadActivation() {
		Preferences prefs = getPreferences(activationSuffix);
		// With no contains check, a missing key yields libGDX's default of false.
		GameSettings.activated = prefs.getBoolean(activationKey);
	}

	/**
	 * Store freash installation
	 */
	public static void saveFirstStart() {
		Preferences prefs = getPreferences(firstStartSuffix);
		prefs.clear();
		prefs.putBoolean(firstStartKey, GameSettings.firstStart);
		prefs.flush();
	}

	/**
	 * Load freash installation
	 */
	public static void loadFirstStart() {
		Preferences prefs = getPreferences(firstStartSuffix);
		// Without a stored key, firstStart keeps its initializer value true, which marks a fresh
		// install.
		if (prefs.contains(firstStartKey)) {
			GameSettings.firstStart = prefs.getBoolean(firstStartKey);
		}
	}

	/**
	 * Stores settings in preferences store.
	 */
	public static void saveSettings() {
		Preferences prefs = getPreferences(configSuffix);
		// Clearing drops any key not rewritten below.
		prefs.clear();
		prefs.putFloat(volumeKey, AudioManager.volume);
		prefs.putInteger(controlKey, GameSettings.controlMode);
		prefs.putBoolean(vibrateKey, GameSettings.vibrateEnabled);
		prefs.putBoolean(particleKey, GameSettings.particlesEnabled);
		prefs.flush();
	}

	/**
	 * Loads the user setting preferences store.
	 */
	public static void loadSettings() {
		Preferences prefs = getPreferences(configSuffix);
		// Each setting is read only if present, so a missing key keeps the in-memory value.
		if (prefs.contains(volumeKey)) {
			AudioManager.volume = prefs.getFloat(volumeKey);
		}
		if (prefs.contains(controlKey)) {
			// Stored as an int and narrowed to the byte field.
			GameSettings.controlMode = (byte) prefs.getInteger(controlKey);
		}
		if (prefs.contains(vibrateKey)) {
			GameSettings.vibrateEnabled = prefs.getBoolean(vibrateKey);
		}
		if (prefs.contains(particleKey)) {
			GameSettings.particlesEnabled = prefs.getBoolean(particleKey);
		}
	}

	/**
	 * Loads the saved score, 0 if none.
	 */
	public static int loadScore() {
		Preferences pref = getPreferences(scoreSuffix);
		// No saved score yields 0.
		int currentScore = 0;
		if (pref.contains(scoreKey)) {
			currentScore = pref.getInteger(scoreKey);
		}
		return currentScore;
	}
}
