package app.game;

import app.effects.FallingSprite;
import app.effects.RegionActor;
import app.util.AudioManager;
import app.game.world.GameWorld;
import app.actor.Effect;
import app.actor.PowerItem;
import app.actor.FadeEffect;
import app.actor.Missile;
import app.actor.FirePattern;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;

/**
 * Contains a collection of commonly used variables across all levels.
 */
public class GameAssets {

	public static Group bombGroup, groundEnemyGroup;
	public static Group farSceneryGroup, airEnemyGroup;
	public static Group playerBulletGroup, enemyBulletGroup, trailGroup;
	public static Group explosionGroup, playerGroup, itemGroup, nearSceneryGroup;

	// Enemy templates by script name
	public static HashMap enemyTemplates = new HashMap();
	// Sound cache
	public static HashMap<String, Sound> soundCache = new HashMap<String, Sound>();

	public static Missile missileTemplates[];
	public static Missile missilePool[];
	public static FirePattern firePatterns[];
	public static PowerItem itemTemplates[];
	public static PowerItem itemPool[];
	public static Effect explosionTemplates[];
	public static Effect explosionPool[];
	public static FadeEffect trailPool[];
	public static FallingSprite fallingSpritePool[];
	public static RegionActor regionActorPool[];

	public static int gunLevel;
	public static String stageDir;
	// Resources path
	public static String logoDir = "data/logo/";
	public static String dataDir = "data/data/";
	public static String imageDir = "data/images/";
	public static String mapDir = "data/map/";
	public static String fontDir = "data/fonts/";
	// Audio path
	public static String musicDir = "data/audio/music/";
	public static String sfxDir = "data/audio/sfx/";

	// Images path
	public static String uiDir = imageDir + "ui/";
	public static String effectDir = imageDir + "effect/";
	public static String playerDir = imageDir + "player/";
	public static String enemyDir = imageDir + "enemy/";
	public static String bulletDir = imageDir + "bullet/";
	public static String itemDir = imageDir + "item/";
	// Music file
	public static String titleMusicFile = "title.ogg";

	// Stored under the rank key
	public static byte rank = 1;
	public static byte lastRank = 6;

	// The ship's start values, set by quality level, and layout values
	public static int startBombs;
	public static float maxHealth, startLives;
	public static float referenceHeight = 600;
	public static int boardHeight;
	public static int drawOffsetY;
	public static boolean initialized;

	public static GameWorld world;
	public static Group bigEnemyGroup;

	/**
	 * Sets up paths and settings and gives the first start reward.
	 */
	public static void initGame() {
		stageDir = "480x800/";
		// Load title music
		AudioManager.loadMusic(titleMusicFile);
		// The ship's start values by quality level
		switch (GameSettings.qualityLevel) {
		// Quality 2 and 3 share values, and 4 gets fewer lives. Any other level, including 0 and
		// 1, gets 6 bombs, 120 health and 6 lives.
		case 2:
		case 3:
			startBombs = 3;
			maxHealth = 100;
			startLives = 8;
			break;
		case 4:
			startBombs = 3;
			maxHealth = 100;
			startLives = 4;
			break;
		default:
			startBombs = 6;
			maxHealth = 120;
			startLives = 6;
		}
		// Texture filter by screen width
		if (Gdx.graphics.getWidth() <= 480) {
			GameSettings.filterMode = "Nearest";
		} else {
			GameSettings.filterMode = "Linear";
		}
		GamePrefs.loadSettings();

		// Achievements
		if (GameSettings.mode == 0 || Gdx.app.getType() == ApplicationType.Desktop) {
			app.achievement.GameAssets.getInstance().loadAll();
		}

		// Items must be loaded before the first-start bonus below adds to the coin count;
		// otherwise a later load would overwrite the bonus.
		ItemStore.loadItems();
		GamePrefs.loadActivation();

		// Load First Start data
		GamePrefs.loadFirstStart();
		// The 10-coin bonus is given once. The flag is saved as false right after, so later starts
		// skip it while the prefs persist.
		if (GameSettings.firstStart) {
			initialized = true;
			ItemStore.coinCount += 10;
			ItemStore.saveItems();
			GameSettings.firstStart = false;
			GamePrefs.saveFirstStart();
		}
	}
}
