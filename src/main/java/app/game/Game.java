package app.game;

import app.achievement.LoadingScreen;
import app.achievement.MenuScreen;
import app.actor.BasicEnemy;
import app.actor.Effect;
import app.actor.Enemy;
import app.actor.PowerItem;
import app.actor.FadeEffect;
import app.actor.Missile;
import app.actor.FirePattern;
import app.actor.PlayerShip;
import app.data.StageData;
import app.effects.FallingSprite;
import app.effects.NuclearBombEffect;
import app.effects.SceneEffectManager;
import app.game.hud.GameHud;
import app.game.hud.ResultDialog;
import app.game.overlay.ContinueScreen;
import app.game.overlay.PauseMenu;
import app.game.sprite.AnimatedSprite;
import app.game.world.GameWorld;
import app.ui.screen.ShopScreen;
import app.ui.screen.StageScreen;
import app.util.AssetCache;
import app.util.AudioManager;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

/**
 * The play screen: the player, the enemies of the stage script, the HUD, and the overlays
 * (pause menu, continue countdown, shop, result dialog, activation screen) drawn over the play stage in their states.
 */
public class Game extends GameScreenBase {

	/**
	 * Final with constant initialisers, so these serve as the switch labels in render.
	 */
	public final byte statePlay = 0;
	public final byte statePause = 1;
	public final byte stateContinue = 2;
	public final byte stateOver = 3;
	public final byte stateClear = 4;
	public final byte stateActivate = 5;
	public final byte stateStore = 7;
	public byte state;
	// set when an overlay closes: the next update gives the input back to the play stage
	private boolean stateChanged;

	public PlayerShip player;
	public GameHud hud;
	public MessageManager messages;
	public PauseMenu pauseMenu;
	public ContinueScreen continueScreen;
	public ResultDialog resultDialog;
	public SceneEffectManager sceneEffects;
	public NuclearBombEffect bombEffect;
	// the shop of the store state
	public ShopScreen shopScreen;
	// the activation screen
	public StageScreen stageScreen;
	public StageScript script;
	public StageGroup stageGroup;

	// script cursor: the events and enemies with this id are due
	public int scriptStep;
	// shown by the debug HUD
	public int index;
	public boolean paused;
	// the ground scrolls by scrollSpeed each step
	public boolean scrolling;
	public int scrollSpeed;
	public boolean waitingMessage;
	// a time bomb is running
	public boolean timeFrozen;
	public int score, combo, killCount, enemyCount;
	public long elapsedMillis;
	// script event 2: multiplies the health of the enemies spawned after it
	public int difficulty = 1;
	// steps left of a running time bomb
	private int freezeTimer;

	// health an enemy bullet takes from the ship
	private final int bulletDamage = 20;
	// steps a time bomb holds the enemies
	private final int freezeSteps = 200;
	// score for each enemy bullet a score bomb takes away
	private final int bulletScore = 10;
	private final String[] soundKeys = { "message.mp3", "player_jetfly.ogg", "warning2.ogg", "useskill_shield.ogg",
			"pickup_shield.ogg", "player_shot_nomral.ogg", "player_shot_helix.ogg", "player_shot_laser.ogg" };

	// the enemies' layers in the order a Missile searches them, indexed by Enemy.group: air, ground, big
	private Group[] enemyGroups;
	private TextureAtlas playerAtlas, enemyAtlas, bulletAtlas, itemAtlas, explosionAtlas;
	private TextureRegion trailRegion;

	public Game(GameApp app) {
		super(new Stage(480, 800, true), app, new AssetCache());
		setCatchBackKey(true);
	}

	@Override
	public void create() {
		created = true;
		GameAssets.world = new GameWorld(stage.getSpriteBatch());
		stageGroup = new StageGroup();
		stage.addActor(stageGroup);
		addGroups();
		loadTemplates();
		// Sounds are cached under their file names.
		for (int i = 0; i < soundKeys.length; i++) {
			GameAssets.soundCache.put(soundKeys[i], AudioManager.loadSound(soundKeys[i]));
		}
		// The ship is built after addGroups, since it goes into playerGroup.
		player = new PlayerShip(null, playerAtlas, "player");
		GameAssets.playerGroup.addActor(player);
		bombEffect = new NuclearBombEffect();
		bombEffect.visible = false;
		GameAssets.bombGroup.addActor(bombEffect);
		hud = new GameHud(this);
		messages = new MessageManager(480, 800, true, this);
		pauseMenu = new PauseMenu(this);
		// the shop first: its StoreScreen creates the billing service that the continue screen's store uses
		shopScreen = new ShopScreen(this);
		continueScreen = new ContinueScreen(this);
		resultDialog = new ResultDialog(this);
		stageScreen = new StageScreen(this);
		sceneEffects = new SceneEffectManager(this);
		// planets on the last rank, clouds on the others
		sceneEffects.setEffect(GameAssets.rank == GameAssets.lastRank ? 3 : 0);
		script = new StageScript();
		StageData.clear();
		script.loadStage(GameAssets.rank);
		script.spawnEnemies();
	}

	// The play layers from the back: far clouds, enemies (ground, air, big), items, explosions, trails,
	// the player's bullets, the enemies' bullets, the ship, the bomb and near clouds; the HUD goes on top
	private void addGroups() {
		GameAssets.farSceneryGroup = addGroup();
		GameAssets.groundEnemyGroup = addGroup();
		GameAssets.airEnemyGroup = addGroup();
		GameAssets.bigEnemyGroup = addGroup();
		GameAssets.itemGroup = addGroup();
		GameAssets.explosionGroup = addGroup();
		GameAssets.trailGroup = addGroup();
		GameAssets.playerBulletGroup = addGroup();
		GameAssets.enemyBulletGroup = addGroup();
		GameAssets.playerGroup = addGroup();
		GameAssets.bombGroup = addGroup();
		GameAssets.nearSceneryGroup = addGroup();
		// The index is Enemy.group, so this order must match the group numbers given in
		// loadTemplates: plane 0 is air, tank 1 is ground, boss 2 is big. Both kill and spawnEnemy
		// index this array.
		enemyGroups = new Group[] { GameAssets.airEnemyGroup, GameAssets.groundEnemyGroup, GameAssets.bigEnemyGroup };
	}

	private Group addGroup() {
		Group group = new Group();
		stage.addActor(group);
		return group;
	}

	// The templates the actors are cloned from, and their pools (never empty: a full pool doubles itself)
	private void loadTemplates() {
		playerAtlas = GameUtils.loadTextureAtlas(GameAssets.playerDir, "player");
		enemyAtlas = GameUtils.loadTextureAtlas(GameAssets.enemyDir, "enemy");
		bulletAtlas = GameUtils.loadTextureAtlas(GameAssets.bulletDir, "bullet");
		itemAtlas = GameUtils.loadTextureAtlas(GameAssets.itemDir, "item");
		explosionAtlas = GameUtils.loadTextureAtlas(GameAssets.effectDir, "explosion");
		trailRegion = bulletAtlas.findRegion("trail");

		// bullets: the player's are 0 and 24 to 40, the enemies' 1 to 23
		GameAssets.missileTemplates = new Missile[41];
		for (int i = 0; i < GameAssets.missileTemplates.length; i++) {
			// Templates 0 and 24 to 40 use the "shot" region; 1 to 23 use "bullet".
			GameAssets.missileTemplates[i] = new Missile(null, bulletAtlas, i == 0 || i >= 24 ? "shot" : "bullet");
		}
		GameAssets.missilePool = new Missile[64];

		// move patterns 0 to 12: fans of 1 to 13 bullets 10 degrees apart around straight down (90);
		// 13 aims at the ship, 14 homes on it
		GameAssets.firePatterns = new FirePattern[15];
		for (int i = 0; i < GameAssets.firePatterns.length; i++) {
			// Patterns 13 and 14 keep {0, -1} and {0, -2}. Pattern i below 13 gets i+1 angles, 90
			// + (2k - 2 - i) * 5. For example, i = 2 gives 80, 90, 100, and i = 12 runs from 30 to
			// 150.
			int[] step = { 0, i == 13 ? -1 : -2 };
			if (i < 13) {
				step = new int[i + 2];
				for (int k = 1; k < step.length; k++) {
					step[k] = 90 + (2 * k - 2 - i) * 5;
				}
			}
			GameAssets.firePatterns[i] = new FirePattern();
			GameAssets.firePatterns[i].steps = new int[][] { step };
		}

		// The offsets are fire origins relative to the enemy; the boss fires from three.
		addEnemy("plane", 0, 3, 100, new int[][] { { 0, -20 } }, false);
		addEnemy("tank", 1, 6, 300, new int[][] { { 0, 0 } }, false);
		addEnemy("boss", 2, 300, 5000, new int[][] { { 0, -40 }, { -40, -30 }, { 40, -30 } }, true);

		// the power item
		GameAssets.itemTemplates = new PowerItem[] { new PowerItem(null, itemAtlas, "item") };
		GameAssets.itemPool = new PowerItem[4];
		// the explosion
		GameAssets.explosionTemplates = new Effect[] { new Effect(null, explosionAtlas, "explosion") };
		GameAssets.explosionPool = new Effect[8];
		GameAssets.trailPool = new FadeEffect[16];
		GameAssets.fallingSpritePool = new FallingSprite[8];
	}

	// An enemy template under its script name: its layer, health, points and fire origins; when the script
	// says it shoots, it dies with a fan of 7 bullets; a looping one repeats its fire routes
	private void addEnemy(String key, int group, int health, int points, int[][] offsets, boolean looping) {
		Enemy enemy = new BasicEnemy(null, enemyAtlas, key);
		enemy.soundName = "";
		enemy.group = (byte) group;
		enemy.health = health;
		enemy.points = points;
		enemy.offsets = offsets;
		enemy.deathBurst = new int[] { 1, 6, 3 };
		enemy.looping = looping;
		GameAssets.enemyTemplates.put(key, enemy);
	}

	public void setState(byte state) {
		this.state = state;
	}

	public void setStateChanged(boolean changed) {
		stateChanged = changed;
	}

	@Override
	public void update(float deltaTime) {
		// Input goes back to the play stage once, and only if the closed overlay left the game in
		// play.
		if (stateChanged) {
			stateChanged = false;
			if (state == statePlay) {
				setInputEnabled(true);
			}
		}
		if (state == statePlay) {
			play(deltaTime);
		} else if (state == stateClear) {
			resultDialog.update();
		}
	}

	// One step of play: the script cursor and its events, then, unless the script paused the game,
	// the play time, the actors, the collisions and the time bomb
	private void play(float deltaTime) {
		// The debug index shows the step before the cursor moves on.
		index = scriptStep;
		// Events run and the cursor advances even while the script has paused the game; only the
		// actors stop.
		script.applyEvents(this);
		scriptStep++;
		if (paused) {
			return;
		}
		// Truncated to whole milliseconds each step. For example, 0.0167 s adds 16.
		elapsedMillis += (long) (deltaTime * 1000);
		sceneEffects.update();
		removeTrails();
		player.update();
		for (int i = 0; i < enemyGroups.length; i++) {
			actEnemies(enemyGroups[i]);
		}
		actMissiles(GameAssets.playerBulletGroup);
		actMissiles(GameAssets.enemyBulletGroup);
		actItems();
		actExplosions();
		hitEnemies();
		hitPlayer();
		// A time bomb counts down only in steps that actually play.
		if (timeFrozen && --freezeTimer <= 0) {
			setFrozen(false);
		}
	}

	private void actEnemies(Group group) {
		// After a removal, i steps back so the actor shifted into slot i is not skipped.
		for (int i = 0; i < group.getActors().size(); i++) {
			Enemy enemy = (Enemy) group.getActors().get(i);
			enemy.act(this);
			if (!enemy.isAlive()) {
				enemy.stopSound();
				group.removeActor(enemy);
				i--;
			}
		}
	}

	private void actMissiles(Group group) {
		for (int i = 0; i < group.getActors().size(); i++) {
			Missile missile = (Missile) group.getActors().get(i);
			missile.act(this);
			if (!missile.isAlive()) {
				group.removeActor(missile);
				i--;
			}
		}
	}

	// Items wander and leave; the ship picks up the one it touches
	private void actItems() {
		Group group = GameAssets.itemGroup;
		for (int i = 0; i < group.getActors().size(); i++) {
			PowerItem item = (PowerItem) group.getActors().get(i);
			item.update(this);
			// A picked-up item is dead by the check below, so it leaves the layer in the same
			// step.
			if (item.isAlive() && touches(item, player)) {
				pickUp(item);
			}
			if (!item.isAlive()) {
				group.removeActor(item);
				i--;
			}
		}
	}

	// A power item of the ship's weapon raises the gun level, another one changes the weapon
	private void pickUp(PowerItem item) {
		if (item.powerType == player.weaponType) {
			GameAssets.gunLevel++;
		} else {
			player.weaponType = item.powerType;
		}
		item.setAlive(false);
	}

	// An explosion plays its frames once
	private void actExplosions() {
		Group group = GameAssets.explosionGroup;
		for (int i = 0; i < group.getActors().size(); i++) {
			Effect explosion = (Effect) group.getActors().get(i);
			// An explosion leaves on reaching its last frame, so that frame is the last one shown.
			if (explosion.currentFrame == explosion.frameCount - 1) {
				explosion.setAlive(false);
				group.removeActor(explosion);
				i--;
			} else {
				explosion.advanceFrame();
			}
		}
	}

	private void removeTrails() {
		Group group = GameAssets.trailGroup;
		for (int i = 0; i < group.getActors().size(); i++) {
			FadeEffect trail = (FadeEffect) group.getActors().get(i);
			if (!trail.isActive()) {
				group.removeActor(trail);
				i--;
			}
		}
	}

	// Two sprites touch when their frames, centred on their positions, overlap
	private static boolean touches(AnimatedSprite a, AnimatedSprite b) {
		// The overlap test is strict, so frames that only meet at an edge don't touch. For
		// example, frames 20 and 40 wide must be under 30 apart in x.
		return Math.abs(a.x - b.x) < (a.frameWidth + b.frameWidth) / 2
				&& Math.abs(a.y - b.y) < (a.frameHeight + b.frameHeight) / 2;
	}

	// The player's bullets against the enemies: a hit takes one health and adds to the combo
	private void hitEnemies() {
		Group bullets = GameAssets.playerBulletGroup;
		for (int i = 0; i < bullets.getActors().size(); i++) {
			Missile bullet = (Missile) bullets.getActors().get(i);
			// A bullet hits at most one enemy: the first found in air, ground, big order.
			Enemy enemy = enemyTouching(bullet);
			if (enemy != null) {
				bullet.setAlive(false);
				bullets.removeActor(bullet);
				i--;
				combo++;
				// Health counts hits. A plane (3) at difficulty 2 takes 6.
				if (--enemy.health <= 0) {
					kill(enemy);
				}
			}
		}
	}

	private Enemy enemyTouching(AnimatedSprite sprite) {
		for (int i = 0; i < enemyGroups.length; i++) {
			for (int k = 0; k < enemyGroups[i].getActors().size(); k++) {
				Enemy enemy = (Enemy) enemyGroups[i].getActors().get(k);
				if (touches(sprite, enemy)) {
					return enemy;
				}
			}
		}
		return null;
	}

	// A killed enemy counts and scores, fires its death burst, explodes and leaves its item (itemType, -1 for none)
	private void kill(Enemy enemy) {
		enemy.setAlive(false);
		enemy.cleanup();
		enemy.onDeath();
		killCount++;
		score += enemy.points;
		GameAssets.explosionGroup.addActor(Effect.spawn(0, enemy.x, enemy.y));
		if (enemy.itemType >= 0) {
			GameAssets.itemGroup.addActor(PowerItem.spawn(enemy.itemType, enemy.x, enemy.y));
		}
		// Removing the enemy here is what lets useBomb's loop over get(0) finish.
		enemyGroups[enemy.group].removeActor(enemy);
	}

	// The enemies' bullets against the ship: the shield stops them, else each takes bulletDamage of its health
	private void hitPlayer() {
		Group bullets = GameAssets.enemyBulletGroup;
		for (int i = 0; i < bullets.getActors().size(); i++) {
			Missile bullet = (Missile) bullets.getActors().get(i);
			// Once the ship is dead, bullets pass through.
			if (player.isAlive() && touches(bullet, player)) {
				bullet.setAlive(false);
				bullets.removeActor(bullet);
				i--;
				if (!player.shieldOn) {
					// Only an unshielded hit breaks the combo.
					combo = 0;
					// From 100 health, the fifth bullet takes the ship to 0.
					player.health -= bulletDamage;
					if (player.health <= 0) {
						loseLife();
					}
				}
			}
		}
	}

	// The ship explodes and comes in again with full health, or with no life left the continue countdown starts
	private void loseLife() {
		player.life--;
		GameUtils.vibrate(200);
		GameAssets.explosionGroup.addActor(Effect.spawn(0, player.x, player.y));
		// The life is taken first, so a hit with 1 life left goes straight to the continue
		// countdown.
		if (player.life > 0) {
			player.reset(false);
		} else {
			player.setAlive(false);
			setState(stateContinue);
			continueScreen.reset();
			continueScreen.setState(continueScreen.stateCountdown);
		}
	}

	private void setFrozen(boolean frozen) {
		timeFrozen = frozen;
		for (int i = 0; i < enemyGroups.length; i++) {
			for (int k = 0; k < enemyGroups[i].getActors().size(); k++) {
				((Enemy) enemyGroups[i].getActors().get(k)).frozen = frozen;
			}
		}
	}

	private void clearBullets() {
		Group bullets = GameAssets.enemyBulletGroup;
		while (bullets.getActors().size() > 0) {
			Missile bullet = (Missile) bullets.getActors().get(0);
			bullet.setAlive(false);
			bullets.removeActor(bullet);
		}
	}

	@Override
	public void render(float deltaTime) {
		clearBackground();
		// draws and acts the play stage
		hud.render();
		messages.update();
		switch (state) {
		// Pause and game over both show the pause menu.
		case statePause:
		case stateOver:
			pauseMenu.render();
			break;
		case stateContinue:
			continueScreen.render();
			break;
		case stateStore:
			shopScreen.render();
			break;
		case stateClear:
			resultDialog.render();
			break;
		case stateActivate:
			stageScreen.render();
			break;
		}
	}

	public void showPauseMenu() {
		setState(statePause);
		pauseMenu.state = pauseMenu.stateMenu;
		// The menu's stage gets input first, and the game still receives the back key.
		Gdx.input.setInputProcessor(new InputMultiplexer(pauseMenu.stage, this));
	}

	public void hidePauseMenu() {
		setState(statePlay);
		// The next update gives input back to the play stage.
		setStateChanged(true);
	}

	// The player paid to go on: the ship comes in again with one life
	public void continueGame() {
		player.life = 1;
		player.reset(false);
		setState(statePlay);
		setStateChanged(true);
	}

	// Leaves the pause menu's Retry and Quit on screen
	public void gameOver() {
		setState(stateOver);
		pauseMenu.state = pauseMenu.stateMenu;
	}

	public void returnToMenu() {
		AudioManager.stopMusic();
		AudioManager.loadMusic(GameAssets.titleMusicFile);
		transitionTo(new MenuScreen(getGame()), FadeOut.$(0.3f));
	}

	// Every enemy dies and the enemies' bullets are gone
	public void useBomb() {
		if (player.hasBombs()) {
			player.useBomb();
			bombEffect.reset();
			bombEffect.x = player.x;
			bombEffect.y = player.y;
			for (int i = 0; i < enemyGroups.length; i++) {
				while (enemyGroups[i].getActors().size() > 0) {
					// kill removes the enemy from its layer, so get(0) reaches the next one each
					// pass. Each kill still scores and may leave an item.
					kill((Enemy) enemyGroups[i].getActors().get(0));
				}
			}
			clearBullets();
		}
	}

	// The enemies' bullets turn into score
	public void useScoreBomb() {
		if (player.hasScoreBombs()) {
			player.useScoreBomb();
			// Counted before the bullets are cleared. For example, 12 bullets give 120.
			score += bulletScore * GameAssets.enemyBulletGroup.getActors().size();
			clearBullets();
		}
	}

	// The enemies stop moving and firing for freezeSteps steps
	public void useTimeBomb() {
		// A running time bomb can't be renewed or stacked until it ends.
		if (!timeFrozen && player.hasTimeBombs()) {
			player.useTimeBomb();
			freezeTimer = freezeSteps;
			setFrozen(true);
		}
	}

	public void useShield() {
		player.useShield();
	}

	// Script event 1: the ground scrolls down by y each step (0 stops it); nothing scrolls sideways
	public void setOffset(int x, int y) {
		scrollSpeed = y;
		scrolling = y != 0;
	}

	// Script event 2
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	// Script event 10, action 2: this rank again through the loading screen
	public void restartStage() {
		AudioManager.stopMusic();
		// A new Game replays the same rank, since GameAssets.rank is left unchanged.
		transitionTo(new LoadingScreen(getGame(), new Game(getGame())), FadeOut.$(0.3f));
	}

	// Script event 10, action 3: the result dialog
	public void clearStage() {
		setState(stateClear);
		resultDialog.buildLayout();
		Gdx.input.setInputProcessor(resultDialog.stage);
	}

	// The script hands over an enemy that is due: it joins its layer and counts for the kill rate
	public void spawnEnemy(Enemy enemy) {
		// Script enemies that arrive during a time bomb are frozen too.
		enemy.health *= difficulty;
		enemy.frozen = timeFrozen;
		enemyCount++;
		enemyGroups[enemy.group].addActor(enemy);
	}

	// A homing missile leaves a trail point
	public void addTrail(float x, float y) {
		GameAssets.trailGroup.addActor(FadeEffect.obtain(trailRegion, x, y));
	}

	// The back key reaches the game in play, in the pause menu and its quit dialog, and in the shop's and
	// the activation screen's main views, whose input goes through the game too
	@Override
	public void onBackPressed() {
		if (state == statePlay) {
			showPauseMenu();
		} else if (state == statePause || state == stateOver) {
			pauseMenu.update();
		} else if (state == stateStore) {
			shopScreen.onBackPressed();
		} else if (state == stateActivate) {
			stageScreen.onBackPressed();
		}
	}

	// Past the first rank, a game not yet activated opens on the activation screen while the stage fades in
	@Override
	public void show() {
		stage.getRoot().color.a = 0.0f;
		if (GameAssets.rank > 1 && !GameSettings.activated) {
			stage.getRoot().action(FadeIn.$(0.3f));
			setState(stateActivate);
			// The activation screen's main stage gets input first, and the game keeps the back
			// key.
			Gdx.input.setInputProcessor(new InputMultiplexer(stageScreen.mainStage, this));
		} else {
			runAction(FadeIn.$(0.3f));
		}
	}

	@Override
	public void dispose() {
		script.disposeEnemies();
		hud.dispose();
		messages.dispose();
		pauseMenu.dispose();
		continueScreen.dispose();
		shopScreen.dispose();
		resultDialog.dispose();
		stageScreen.dispose();
		sceneEffects.dispose();
		bombEffect.dispose();
		playerAtlas.dispose();
		enemyAtlas.dispose();
		bulletAtlas.dispose();
		itemAtlas.dispose();
		explosionAtlas.dispose();
	}
}
