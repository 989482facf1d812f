package app.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.actor.Missile;

import com.badlogic.gdx.Gdx;
import com.nd.dianjin.server.DianJinServer;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import obvetec.main.ch.ad.RaidenAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part: starts RaidenAndroid under Robolectric, runs its frame loop (a frame every 16 ms of the
 * looper's clock) and applies the steps given in -Dsteps, separated by spaces:
 *   wait:MS              runs the game for MS milliseconds
 *   tap:X,Y              touches down and up at X,Y of the 480x800 stage (y up)
 *   drag:X,Y,X2,Y2       touches down at X,Y, moves to X2,Y2 over ten frames, and lets go
 *   back                 presses and releases the back key
 *   restart              ends the app and starts it anew, as a new process: only what was saved is kept
 * It prints each screen change with the coins, rank and score. The DianJin server stand-in runs meanwhile, on a free
 * port of this machine that the app's "dianjin_server" setting is pointed at, so the offer wall can open.
 *   mvn -q test -Dtest=Launcher -Dsteps="wait:2500 tap:240,432 wait:3000"
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	// Static fields of the program's classes as a new process has them
	private static Map<Field, Object[]> coldStatics;

	public ActivityController<RaidenAndroid> controller;
	public RaidenAndroid activity;
	private GameScreen shownScreen;

	@Test
	public void run() throws Exception {
		DianJinServer server = new DianJinServer(0);
		pointDianJinAt(server.getPort());
		start();
		// The steps default to a three-second wait and are split on whitespace.
		for (String step : System.getProperty("steps", "wait:3000").trim().split("\\s+")) {
			System.out.println("> " + step);
			// The arguments follow the first colon, separated by commas; back and restart take
			// none, and a step matching none of these is skipped.
			String[] args = step.contains(":") ? step.substring(step.indexOf(':') + 1).split(",") : new String[0];
			if (step.startsWith("wait")) {
				waitMs(Integer.parseInt(args[0]));
			} else if (step.startsWith("tap")) {
				tap(Float.parseFloat(args[0]), Float.parseFloat(args[1]));
			} else if (step.startsWith("drag")) {
				drag(Float.parseFloat(args[0]), Float.parseFloat(args[1]), Float.parseFloat(args[2]), Float.parseFloat(args[3]));
			} else if (step.equals("back")) {
				back();
			} else if (step.equals("restart")) {
				restart();
			}
		}
		stop();
		server.stop();
	}

	/** A SIM of a Chinese carrier (China Mobile) in the phone, read when the app starts. */
	public static void chineseSim() {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSubscriberId("460020000000000");
		shadowOf(phone).setDeviceId("860000000000001");
	}

	/** How many of Umeng's debug log lines so far start with these words. */
	public static long umengLogs(String start) {
		// Counts only lines logged under the "MobclickAgent" tag.
		return ShadowLog.getLogsForTag("MobclickAgent").stream().filter(log -> log.msg.startsWith(start)).count();
	}

	/** Points the app's DianJin server setting at the stand-in's port on this machine. */
	public static void pointDianJinAt(int port) {
		Application app = RuntimeEnvironment.getApplication();
		Bundle settings = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		// Replaces the first ":digits/" in the setting; a setting without one stays as it was.
		settings.putString("dianjin_server", settings.getString("dianjin_server").replaceFirst(":\\d+/", ":" + port + "/"));
	}

	/** Starts the app as a new process would. */
	public void start() {
		newProcess();
		launch();
	}

	/** Launches the activity in this process. */
	public void launch() {
		// Reset so the new activity's first screen gets reported.
		shownScreen = null;
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(RaidenAndroid.class).setup();
		activity = controller.get();
		frames(1);
	}

	public void stop() {
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
			System.out.println("app ended");
		}
	}

	public void restart() {
		stop();
		start();
	}

	public GameApp game() {
		return (GameApp) activity.getApplicationListener();
	}

	public GameScreen screen() {
		return game().currentScreen;
	}

	public void waitMs(int ms) {
		// 16 ms per frame, rounded down: wait:2500 runs 156 frames (2496 ms).
		frames(ms / 16);
	}

	/** Runs n frames, and any work the app posted meanwhile. */
	public void frames(int n) {
		for (int i = 0; i < n && !activity.isDestroyed(); i++) {
			// Moves the looper clock 16 ms and runs whatever came due, the frame loop included.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			report();
			// When the app finishes itself, for example on quit, it is torn down so no further
			// frames run.
			if (activity.isFinishing()) {
				stop();
			}
		}
	}

	/** Runs frames until the condition holds, failing after maxFrames. */
	public void until(String what, int maxFrames, BooleanSupplier condition) {
		// The condition is checked before each frame, so none runs if it already holds; the
		// message gives the frames run.
		for (int i = 0; !condition.getAsBoolean(); i++) {
			if (i >= maxFrames || activity.isDestroyed()) {
				throw new AssertionError("no " + what + " after " + i + " frames, the screen is " + screen());
			}
			frames(1);
		}
	}

	/** Runs frames until a screen of that type is shown and faded in, so it takes input. */
	public <T extends GameScreen> T reach(Class<T> type) {
		// Input is taken only once the stage's alpha reaches 1; 600 frames is about 9.6 s.
		until(type.getSimpleName(), 600, () -> type.isInstance(screen()) && ((GameScreenBase) screen()).stage.getRoot().color.a >= 1);
		return type.cast(screen());
	}

	/** Starts the app and builds a game screen at the current rank beside it, to be stepped directly. */
	public Game playScreen() {
		start();
		// This screen is never shown by the app; only steps() drives it.
		Game game = new Game(game());
		game.create();
		return game;
	}

	/** Runs n steps of a game screen, as the frame loop does. */
	public static void steps(Game game, int n) {
		for (int i = 0; i < n; i++) {
			// 0.016 s, the same as the 16 ms frames.
			game.update(0.016f);
			game.render(0.016f);
		}
	}

	/** Puts an enemy bullet on the unshielded ship at its last life and health. */
	public static void loseLastLife(Game game) {
		game.player.life = 1;
		game.player.health = 1;
		game.player.shieldOn = false;
		// The same bullet as the tests' bulletAt; with 1 health and no shield, the hit ends the
		// last life.
		GameAssets.enemyBulletGroup.addActor(Missile.spawn(0, 1, game.player.x, game.player.y, 90, 0, 1, 0));
	}

	/** From the menu's New game button to a faded-in game screen. */
	public Game newGame() {
		reach(app.achievement.MenuScreen.class);
		tap(240, 472);
		return reach(Game.class);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// A frame between down and up, so the game sees each touch on its own.
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void drag(float x, float y, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		for (int i = 1; i <= 10; i++) {
			// From 0,0 to 100,50 the moves go to 10,5, then 20,10, and so on, ending on 100,50.
			touch(MotionEvent.ACTION_MOVE, x + (x2 - x) * i / 10, y + (y2 - y) * i / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	// A touch on the game view at stage coordinates, in its pixels (y down)
	private void touch(int action, float x, float y) {
		// The content view's first child holds the game view as its own first child.
		View layout = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View view = ((ViewGroup) layout).getChildAt(0);
		float px = x * Gdx.graphics.getWidth() / 480;
		// Stage y is up and view y is down: on an 800 px tall view, y 765 becomes 35.
		float py = Gdx.graphics.getHeight() - y * Gdx.graphics.getHeight() / 800;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void report() {
		// Prints only on a screen change, and nothing before the listener exists.
		if (activity.getApplicationListener() == null || screen() == shownScreen) {
			return;
		}
		shownScreen = screen();
		// Off the game screen, the score shown is the saved high score.
		int score = shownScreen instanceof Game ? ((Game) shownScreen).score : GamePrefs.loadScore();
		System.out.println("screen " + shownScreen.getClass().getSimpleName() + "  coins=" + ItemStore.coinCount
				+ " rank=" + GameAssets.rank + " score=" + score);
	}

	/** Puts the static fields of the program's classes back as they were when first loaded, as in a new process. */
	public static void newProcess() {
		try {
			// The first call only records values, so it must come before the app first runs in
			// this class loader.
			if (coldStatics == null) {
				coldStatics = new HashMap<Field, Object[]>();
				for (Class<?> type : programClasses(new File("target/classes"), "")) {
					for (Field field : type.getDeclaredFields()) {
						if (Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
							field.setAccessible(true);
							Object value = field.get(null);
							// Keeps both the object and a copy of its contents, so later changes
							// made in place can be undone.
							coldStatics.put(field, new Object[] { value, contents(value) });
						}
					}
				}
				return;
			}
			for (Map.Entry<Field, Object[]> e : coldStatics.entrySet()) {
				Object value = e.getValue()[0], contents = e.getValue()[1];
				// Final fields keep their object; only its contents are put back.
				if (!Modifier.isFinal(e.getKey().getModifiers())) {
					e.getKey().set(null, value);
				}
				// Arrays compare by identity, so they are always copied back; a collection or map
				// equal to its copy is left alone.
				if (value == null || value.equals(contents)) {
					continue;
				} else if (value instanceof Collection) {
					((Collection) value).clear();
					((Collection) value).addAll((Collection) contents);
				} else if (value instanceof Map) {
					((Map) value).clear();
					((Map) value).putAll((Map) contents);
				} else if (value.getClass().isArray()) {
					System.arraycopy(contents, 0, value, 0, Array.getLength(value));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Object contents(Object value) {
		if (value != null && value.getClass().isArray()) {
			// A shallow copy, so the element objects are shared with the field.
			Object copy = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
			System.arraycopy(value, 0, copy, 0, Array.getLength(value));
			return copy;
		} else if (value instanceof Collection) {
			return new ArrayList((Collection) value);
		} else if (value instanceof Map) {
			return new HashMap((Map) value);
		}
		return null;
	}

	private static List<Class<?>> programClasses(File dir, String pkg) throws ClassNotFoundException {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		// Relative to the working directory, where target/classes holds the program's compiled
		// classes.
		for (File file : dir.listFiles()) {
			String name = pkg + file.getName();
			if (file.isDirectory()) {
				classes.addAll(programClasses(file, name + "."));
			} else if (name.endsWith(".class")) {
				// Initialized on loading, so the recorded values are those of the static
				// initializers; 6 is the length of ".class".
				classes.add(Class.forName(name.substring(0, name.length() - 6), true, Launcher.class.getClassLoader()));
			}
		}
		return classes;
	}
}
