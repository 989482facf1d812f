/*
 * Holds global configuration as mutable static fields shared by the whole game; GamePrefs loads
 * and saves several of them, and GameAssets.initGame reads qualityLevel and writes filterMode.
 */
package app.game;

public class GameSettings {

	// Config variables
	public static int difficulty = 1;
	public static int score = 0;
	/**
	 * GameApp.create picks the first screen from this: 0 menu, 1 company logo, 2 or any other
	 * value channel logo.
	 */
	public static int mode = 1;
	public static int scaleRange[] = new int[]{2, 220};
	public static boolean debugMode = false;
	public static boolean enemyDebug = false;
	public static boolean vibrateEnabled = true;
	public static boolean particlesEnabled = true;
	public static boolean shadowEnabled = true;
	public static boolean activated = false;
	/**
	 * Becomes false and is saved once the first-start coin reward is granted.
	 */
	public static boolean firstStart = true;
	public static boolean moreGamesEnabled = false;
	public static String offerWallStatus = "on";
	public static String soundStatus = "on";
	public static String vibrateStatus = "on";
	/**
	 * Overwritten in initGame: Nearest when the screen is at most 480 wide, otherwise Linear.
	 */
	public static String filterMode = "Nearest";
	public static String rateUrl = "market://details?id=example.app.shooter";
	public static String shareUrl = "market://details?id=example.app.shooter";
	public static String languageDir = "ch/";
	/**
	 * In initGame, 2 or 3 give 8 lives and 4 gives 4; other values give 6 bombs, 120 health and 6
	 * lives.
	 */
	public static byte qualityLevel = 2;
	public static byte textureQuality = 2;
	public static byte lastSaveSlot = 0;
	public static byte controlMode = 0;
}
