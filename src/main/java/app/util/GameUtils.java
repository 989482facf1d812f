/*
 * Shared helpers for random numbers, debug logging, frame-based timing, vibration, asset loading
 * and reading the mobile network operator from the SIM subscriber id. Random values come from one
 * time-seeded generator. Logging and vibration run only when their GameSettings flags are on.
 */
package app.util;

import android.app.Activity;
import android.telephony.TelephonyManager;

import app.game.GameApp;
import app.game.GameSettings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class GameUtils {
	private static Random random = new Random(System.currentTimeMillis());
	public static int operatorMobile = 46002;
	public static int operatorUnicom = 46001;
	public static int operatorTelecom = 46003;
	public static int operatorUnknown = 0x00;
	/**
	 * Cached by detectOperator; it stays operatorUnknown until that runs.
	 */
	public static int operator = operatorUnknown;

	public static int randomInt(int min, int max) {
		// Returns a value in min..max inclusive; max must be at least min. For randomInt(1, 3),
		// the remainder falls in -2..2, abs gives 0..2, and adding 1 gives 1..3.
		return Math.abs(random.nextInt() % (max - min + 1)) + min;
	}

	public static int randomElement(int[] array) {
		// An empty array makes the modulo throw ArithmeticException.
		return array[Math.abs(random.nextInt() % array.length)];
	}

	public static void detectOperator(Activity context) {
		operator = getOperatorCode(context);
	}

	public static void logDebug(String msg) {
		if (GameSettings.debugMode) {
			Gdx.app.log("debug", msg);
		}
	}

	public static void log(String key, String msg) {
		if (GameSettings.debugMode) {
			Gdx.app.log(key, msg);
		}
	}

	public static boolean isEveryNth(int n) {
		// isEveryNth(2) is true on even frame counts.
		return GameApp.frameCount % n == 0;
	}

	public static int getOperatorCode(Activity context) {
		// the operator is read from the prefix of the subscriber id
		String subscriberId = ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
		// A null id, or one with none of the listed prefixes, yields operatorUnknown.
		if (subscriberId != null) {
			if (subscriberId.startsWith("46002")) {
				return operatorMobile;
			}
			if (subscriberId.startsWith("46001")) {
				return operatorUnicom;
			}
			if (subscriberId.startsWith("46003")) {
				return operatorTelecom;
			}
		}
		return operatorUnknown;
	}

	public static Texture loadTexture(String path) {
		return new Texture(Gdx.files.internal(path));
	}

	public static TextureAtlas loadTextureAtlas(String path, String name) {
		// The pack file is path + name, and its page images are looked up in the path directory.
		return new TextureAtlas(Gdx.files.internal(path + name), Gdx.files.internal(path));
	}

	public static void vibrate(int time) {
		if (GameSettings.vibrateEnabled) {
			log("vibrate", "time=" + time);
			Gdx.input.vibrate(time);
		}
	}

	public static TextureRegion loadTextureRegion(String path) {
		Texture t = loadTexture(path);
		// The region covers the whole texture; no reference to the texture is kept here, so
		// whoever uses the region must dispose of it.
		return new TextureRegion(t, 0, 0, t.getWidth(), t.getHeight());
	}

}
