package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.actor.Enemy;
import app.actor.PowerItem;
import app.actor.Missile;
import app.actor.PlayerShip;
import app.data.ScriptEvent;
import app.data.StageData;

import com.badlogic.gdx.audio.Sound;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of play, with the game screen stepped directly (rank 1, after a start as a new process).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	/**
	 * DOWN differs from STILL only in its last value, which makes the enemy move down.
	 */
	private static final int[] STILL = { 0, 0, 100000, 0, 0 };
	private static final int[] DOWN = { 0, 0, 100000, 0, -1 };

	private Game game;
	private PlayerShip ship;

	@Before
	public void setUp() {
		game = new Launcher().playScreen();
		ship = game.player;
	}

	private void steps(int n) {
		Launcher.steps(game, n);
	}

	// Steps past the stage's own script, so only the test's enemies and events play
	private void skipScript() {
		game.scriptStep = 100000;
	}

	// A script event due at the next step; its values go into the pools as the script file puts them
	private void event(int type, Object... values) {
		int[] args = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			// The value's type picks its pool, and the event holds the index in that pool, not the
			// value: a pool of 4 gets index 4.
			Vector pool = values[i] instanceof String ? StageData.strings
					: values[i] instanceof Boolean ? StageData.booleans : StageData.ints;
			pool.add(values[i]);
			args[i] = pool.size() - 1;
		}
		// Stamped with the current cursor, so the event is due on the next step.
		StageData.scriptEvents.add(new ScriptEvent(game.scriptStep, type, args));
	}

	private Enemy enemy(String key, float x, float y, int[] path) {
		// A clone, so later spawns from the same template are unaffected.
		Enemy enemy = (Enemy) ((Enemy) GameAssets.enemyTemplates.get(key)).clone();
		enemy.setRoutes(new Vector(Arrays.asList(new Object[] { path })));
		enemy.setLocation(x, y);
		game.spawnEnemy(enemy);
		return enemy;
	}

	// An enemy bullet that stays where it is put
	private void bulletAt(float x, float y) {
		GameAssets.enemyBulletGroup.addActor(Missile.spawn(0, 1, x, y, 90, 0, 1, 0));
	}

	private void untilShieldOff() {
		for (int i = 0; i < 250 && ship.shieldOn; i++) {
			steps(1);
		}
		assertFalse(ship.shieldOn);
	}

	@Test
	public void scriptEventsScrollPauseSpawnAndClearTheStage() {
		// rank 1's script: scrolling from the first step, its first plane at step 20
		steps(1);
		assertTrue(game.scrolling);
		assertEquals(1, game.scrollSpeed);
		steps(20);
		assertEquals(1, game.enemyCount);
		Enemy plane = (Enemy) GameAssets.airEnemyGroup.getActors().get(0);
		assertEquals(3, plane.health);
		float y = plane.y;
		steps(1);
		// 4 per step: 3 down its route plus 1 with the scrolling ground.
		assertEquals("3 down its route, 1 with the ground", y - 4, plane.y, 0);

		// a paused game: the cursor goes on, the actors and the play time stop
		event(6, true);
		// One step applies the pause before the values are read.
		steps(1);
		y = plane.y;
		long time = game.elapsedMillis;
		int id = game.scriptStep;
		steps(5);
		// The cursor keeps moving while paused, so events still fire.
		assertEquals(id + 5, game.scriptStep);
		assertEquals(y, plane.y, 0);
		assertEquals(time, game.elapsedMillis);
		event(6, false);
		steps(2);
		assertTrue(plane.y < y);

		// difficulty multiplies the health of the enemies spawned after it: the next plane is due at step 40
		event(2, 2, true);
		while (game.enemyCount < 2) {
			steps(1);
		}
		assertEquals(6, ((Enemy) GameAssets.airEnemyGroup.getActors().get(GameAssets.airEnemyGroup.getActors().size() - 1)).health);

		event(10, 0);
		steps(1);
		assertEquals(game.statePause, game.state);
		// Back to play, so the next event is applied from the play state.
		game.hidePauseMenu();
		event(10, 3);
		steps(1);
		assertEquals(game.stateClear, game.state);
		id = game.scriptStep;
		steps(50);
		assertEquals("play stops under the result dialog", id, game.scriptStep);
		assertTrue(game.resultDialog.stage.findActor("btnContinue") != null);
	}

	@Test
	public void playerBulletsWearDownAnEnemyThatScoresExplodesAndLeavesAnItem() {
		skipScript();
		Enemy plane = enemy("plane", 240, 500, STILL);
		plane.itemType = 0;
		plane.shooting = true;
		while (plane.isAlive()) {
			steps(1);
			// Health plus combo stays 3: after two hits, health 1 and combo 2.
			assertEquals("each hit takes one health and adds to the combo", 3, plane.health + game.combo);
		}
		assertEquals(1, game.killCount);
		// One kill of this plane scores 100.
		assertEquals(100, game.score);
		assertEquals(0, GameAssets.airEnemyGroup.getActors().size());
		assertEquals("its death fan", 7, GameAssets.enemyBulletGroup.getActors().size());
		assertEquals(1, GameAssets.explosionGroup.getActors().size());
		// The explosion is gone within 17 steps.
		steps(17);
		assertEquals("the explosion is over", 0, GameAssets.explosionGroup.getActors().size());

		// the ship picks up the item: another weapon, then a gun level on the same weapon
		PowerItem item = (PowerItem) GameAssets.itemGroup.getActors().get(0);
		for (int level = 0; level < 2; level++) {
			// The same item is put back on the ship each pass: the first pickup changes the weapon
			// at gun level 0, the second raises it to 1.
			item.powerType = 2;
			item.setLocation(ship.x, ship.y);
			GameAssets.itemGroup.addActor(item);
			item.setAlive(true);
			steps(1);
			assertEquals(0, GameAssets.itemGroup.getActors().size());
			assertEquals(2, ship.weaponType);
			assertEquals(level, GameAssets.gunLevel);
		}
	}

	@Test
	public void enemyBulletsHurtTheUnshieldedShipAndSpendItsLives() {
		skipScript();
		bulletAt(ship.x, ship.y);
		steps(1);
		// The ship enters shielded, so the bullet is removed without damage.
		assertEquals("the shield of its entry stops it", 100, ship.health, 0);
		assertEquals(0, GameAssets.enemyBulletGroup.getActors().size());

		untilShieldOff();
		game.combo = 5;
		bulletAt(ship.x, ship.y);
		steps(1);
		// 20 per bullet: 100 to 80, and the combo goes back to 0; four more bullets take the last
		// 80 and a life.
		assertEquals(80, ship.health, 0);
		assertEquals(0, game.combo);
		for (int i = 0; i < 4; i++) {
			bulletAt(ship.x, ship.y);
			steps(1);
		}
		assertEquals(GameAssets.startLives - 1, ship.life, 0);
		assertEquals("it comes in again", 100, ship.health, 0);
		assertTrue(ship.shieldOn);
		// After losing a life, the ship comes in again from the bottom.
		assertTrue(ship.y < 100);

		// On the last life, five bullets take all 100 health and open the continue screen.
		ship.life = 1;
		untilShieldOff();
		for (int i = 0; i < 5; i++) {
			bulletAt(ship.x, ship.y);
			steps(1);
		}
		assertFalse(ship.isAlive());
		assertEquals(game.stateContinue, game.state);
		assertEquals(game.continueScreen.stateCountdown, game.continueScreen.state);
	}

	@Test
	public void anEnemyLoopsItsSoundOnceAndDrawsWhenTheDebugFlagIsSetAfterIt() {
		skipScript();
		final int[] playsAndLoops = new int[2];
		Enemy plane = enemy("plane", 240, 500, STILL);
		plane.sound = new Sound() {
			public void play(float volume) {
				playsAndLoops[0]++;
			}

			public void loop(float volume) {
				playsAndLoops[1]++;
			}

			public void stop() {
			}

			public void dispose() {
			}
		};
		// The flag is set after the spawn; the enemy must still draw.
		GameSettings.enemyDebug = true;
		steps(2);
		// The loop alone plays the sound, with no play call on top.
		assertEquals("no second copy on top of the loop", 0, playsAndLoops[0]);
		assertEquals(1, playsAndLoops[1]);
	}

	@Test
	public void bombsTakeEffectOnlyWhileTheShipOrTheStoreHasOne() {
		skipScript();
		Enemy plane = enemy("plane", 100, 600, DOWN);
		enemy("boss", 300, 600, STILL);
		// One of each, so the bombs can fire.
		ItemStore.bombTimeCount = 1;
		ItemStore.bombScoreCount = 1;

		// the time bomb holds the enemies for 200 steps, and only one runs at a time
		game.useTimeBomb();
		assertTrue(plane.frozen);
		float y = plane.y;
		// Frozen for 199 steps; a second time bomb during the freeze spends nothing.
		steps(199);
		assertEquals(y, plane.y, 0);
		ItemStore.bombTimeCount = 1;
		game.useTimeBomb();
		assertEquals(1, ItemStore.bombTimeCount);
		// By step 201 the freeze is over.
		steps(2);
		assertFalse(game.timeFrozen);
		assertTrue(plane.y < y);

		// the score bomb turns the enemies' bullets into score
		for (int i = 0; i < 3; i++) {
			bulletAt(50, 700);
		}
		int score = game.score;
		game.useScoreBomb();
		// 10 per bullet: 3 × 10 = 30.
		assertEquals(score + 30, game.score);
		assertEquals(0, GameAssets.enemyBulletGroup.getActors().size());
		bulletAt(50, 700);
		// With no score bombs left, the bullet stays.
		game.useScoreBomb();
		assertEquals(1, GameAssets.enemyBulletGroup.getActors().size());

		// the bomb kills every enemy and clears the bullets, the ship's bombs first, then the store's
		ship.bombs = 0;
		ItemStore.bombCount = 1;
		// The ship has none, so the store's bomb is spent, killing both the plane and the boss.
		game.useBomb();
		assertEquals(0, ItemStore.bombCount);
		assertEquals(2, game.killCount);
		assertEquals(0, GameAssets.bigEnemyGroup.getActors().size());
		assertEquals(0, GameAssets.enemyBulletGroup.getActors().size());
		assertTrue(game.bombEffect.visible);
		enemy("plane", 100, 600, STILL);
		// With no bombs anywhere, the new plane is not killed.
		game.useBomb();
		assertEquals(2, game.killCount);
	}
}
