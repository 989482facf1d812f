/*
 * A Robolectric test that starts the program through Launcher and reaches the MenuScreen before
 * each test. It then drives the app with taps at stage coordinates, the back key and frame steps.
 * Each test checks which screen Launcher reaches next, the actors on a stage, the saved prefs, the
 * banner's visibility and the activities started, such as the market or rate URL read through
 * openedUrl.
 */
package app.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.game.Game;
import app.game.GamePrefs;
import app.game.GameSettings;
import app.game.Launcher;

import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obvetec.main.ch.ad.RaidenAndroid;

/** The menu and the screens it opens, driven by taps (stage coordinates) and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final Launcher launcher = new Launcher();
	private MenuScreen menu;

	@Before
	public void toMenu() {
		launcher.start();
		menu = launcher.reach(MenuScreen.class);
	}

	/**
	 * Steps one frame, then takes the next started activity. Robolectric removes it when read, so
	 * each call sees only intents started since the previous call; null means none was started.
	 */
	private String openedUrl() {
		launcher.frames(1);
		Intent intent = shadowOf(RaidenAndroid.activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	@Test
	public void menuShowsItsButtonsAndBackOpensTheQuitScreen() {
		assertNotNull(menu.stage.findActor("title"));
		for (int i = 1; i <= 6; i++) {
			assertNotNull(menu.stage.findActor("btn" + i));
		}
		assertNull("More games only once the tutorial is done", menu.stage.findActor("btn7"));
		assertEquals("Continue is greyed at rank 1", 0.5f, menu.stage.findActor("btn1").color.r, 0);
		assertEquals(View.GONE, RaidenAndroid.adView.getVisibility());
		launcher.back();
		launcher.reach(ExitScreen.class);
	}

	@Test
	public void continueStartsOnlyFromASavedRankAboveOne() {
		// At rank 1, a tap on Continue followed by 30 frames leaves the menu in place. Rank 3 is
		// then saved and the program restarted, so the new menu reads it.
		launcher.tap(240, 561);
		launcher.frames(30);
		assertTrue(launcher.screen() instanceof MenuScreen);
		app.game.GameAssets.rank = 3;
		GamePrefs.saveRank();
		launcher.restart();
		menu = launcher.reach(MenuScreen.class);
		assertEquals(1f, menu.stage.findActor("btn1").color.r, 0);
		launcher.tap(240, 561);
		launcher.reach(LoadingScreen.class);
		launcher.reach(Game.class);
		assertEquals(3, app.game.GameAssets.rank);
	}

	@Test
	public void newGameSavesTheRankAndLoadsTheGameWithTheBannerShown() {
		app.game.GameAssets.rank = 5;
		launcher.tap(240, 472);
		launcher.reach(LoadingScreen.class);
		assertEquals(View.VISIBLE, RaidenAndroid.adView.getVisibility());
		launcher.reach(Game.class);
		// Reloading overwrites the rank. Equality with the difficulty setting shows that New game
		// saved that value, not the 5 set above.
		GamePrefs.loadRank();
		assertEquals(GameSettings.difficulty, app.game.GameAssets.rank);
	}

	@Test
	public void optionTogglesAreSavedAndBackReturnsToTheMenu() {
		launcher.tap(240, 383);
		launcher.reach(OptionScreen.class);
		// Taps at x 360 switch vibrate and particles off. The tap at 260,450 turns vibrate back on
		// before back leaves the screen.
		launcher.tap(360, 450);
		launcher.tap(360, 350);
		assertFalse(GameSettings.vibrateEnabled);
		assertFalse(GameSettings.particlesEnabled);
		launcher.tap(260, 450);
		launcher.back();
		launcher.reach(MenuScreen.class);
		// Cleared in memory, so only the saved value read by loadSettings can make it true again.
		GameSettings.vibrateEnabled = false;
		GamePrefs.loadSettings();
		assertTrue(GameSettings.vibrateEnabled);
		assertFalse(GameSettings.particlesEnabled);
	}

	@Test
	public void achievementsShowTheFinishedOnesAndTheMarketBoardCompletesTheSpecialOne() {
		// Achievements 1 to 12 are saved. finished12 stays absent until the market tap unlocks 14
		// and, on reopening, 13 is unlocked too.
		for (int i = 1; i <= 12; i++) {
			GamePrefs.saveAchievement(i, true);
		}
		launcher.tap(240, 294);
		AchievementScreen screen = launcher.reach(AchievementScreen.class);
		assertNotNull(screen.stage.findActor("finished11"));
		assertNull(screen.stage.findActor("finished12"));
		// Two taps at 240,45 with frames between them reach page 2. A third tap there returns to
		// the menu.
		launcher.tap(240, 45);
		launcher.frames(10);
		launcher.tap(240, 45);
		launcher.frames(10);
		assertEquals(2, screen.page);
		// The board tap on page 2 opens the market URL and unlocks achievement 14 at once.
		launcher.tap(240, 262);
		assertEquals("market://details?id=example.arcade.sequel", openedUrl());
		assertTrue(GamePrefs.isAchievementUnlocked(14));
		launcher.tap(240, 45);
		launcher.reach(MenuScreen.class);
		launcher.tap(240, 294);
		screen = launcher.reach(AchievementScreen.class);
		assertTrue("all the others are done", GamePrefs.isAchievementUnlocked(13));
		assertNotNull(screen.stage.findActor("finished12"));
	}

	@Test
	public void helpGoesPageByPageThenBackToTheMenu() {
		launcher.tap(240, 205);
		PromptScreen help = launcher.reach(PromptScreen.class);
		// Each tap at 240,50 moves the help state 0, 1, 2; the tap on the last page goes back to
		// the menu.
		assertEquals(0, help.state);
		launcher.tap(240, 50);
		assertEquals(1, help.state);
		launcher.tap(240, 50);
		assertEquals("the third page", 2, help.state);
		launcher.tap(240, 50);
		launcher.reach(MenuScreen.class);
		launcher.tap(240, 205);
		launcher.reach(PromptScreen.class);
		launcher.back();
		launcher.reach(MenuScreen.class);
	}

	@Test
	public void quitScreenNoReturnsRateOpensItsUrlYesEnds() {
		launcher.tap(240, 116);
		launcher.reach(ExitScreen.class);
		assertEquals(View.GONE, RaidenAndroid.adView.getVisibility());
		// On the quit screen, 380,390 is rate, 385,70 is No and 95,70 is Yes. Yes finishes the
		// activity, which is checked two frames later.
		launcher.tap(380, 390);
		assertEquals(GameSettings.rateUrl, openedUrl());
		launcher.tap(385, 70);
		launcher.reach(MenuScreen.class);
		launcher.tap(240, 116);
		launcher.reach(ExitScreen.class);
		launcher.tap(95, 70);
		launcher.frames(2);
		assertTrue(launcher.activity.isDestroyed());
	}

	@Test
	public void onAChineseCarrierQuitReportsAndRateSharesAndBackEnds() {
		// With a Chinese SIM, the rate tap opens shareUrl instead of rateUrl, and back on the quit
		// screen ends the app.
		Launcher.chineseSim();
		MobclickAgent.setDebugMode(true);
		launcher.tap(240, 116);
		launcher.reach(ExitScreen.class);
		launcher.tap(380, 390);
		assertEquals(GameSettings.shareUrl, openedUrl());
		assertEquals("the quit and openUrl events reach Umeng, which asks for the app's key", 2, Launcher.umengLogs("Appkey is missing"));
		launcher.back();
		launcher.frames(2);
		assertTrue(launcher.activity.isDestroyed());
	}

	@Test
	public void afterTheTutorialMoreGamesAndTheSecondQuitScreenShow() {
		// The flag is set directly. The trip to the quit screen and back through No gives a menu
		// that now has btn7.
		GameSettings.moreGamesEnabled = true;
		launcher.back();
		launcher.reach(ExitScreen.class);
		launcher.tap(385, 70);
		menu = launcher.reach(MenuScreen.class);
		assertNotNull(menu.stage.findActor("btn7"));
		launcher.tap(384, 28);
		launcher.reach(MoreGameScreen.class);
		launcher.tap(380, 50);
		launcher.reach(MenuScreen.class);
		// With more games on, Quit opens MoreGameExitScreen instead, and its 380,50 tap ends the
		// app.
		launcher.tap(240, 116);
		launcher.reach(MoreGameExitScreen.class);
		launcher.tap(380, 50);
		launcher.frames(2);
		assertTrue(launcher.activity.isDestroyed());
	}
}
