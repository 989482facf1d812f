/*
 * A Robolectric test that runs the program from its own start and drives play through taps at
 * stage coordinates, the back key and frames. It covers pause and retry, quitting, the coin
 * continue reported through DianJin, stage clear and the next rank, the shop and coin store with
 * billing, the offer wall and the activation screen. Values that must persist are checked again
 * after Launcher.restart.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import app.achievement.LoadingScreen;
import app.achievement.MenuScreen;

import com.android.billing.BillingService;
import com.nd.dianjin.activity.OfferAppActivity;
import com.nd.dianjin.server.DianJinServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import obvetec.main.ch.ad.RaidenAndroid;

/**
 * Pause, game over, stage clear, shop, coin store and activation, with the DianJin spend, through the program's own start, taps (stage coordinates) and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class AroundStageTest {

	private final Launcher app = new Launcher();
	private DianJinServer server;

	/**
	 * Only tests that call chineseCarrier create a server, so the others skip this.
	 */
	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	// A Chinese carrier's SIM, and the DianJin server stand-in the app is pointed at
	private void chineseCarrier() throws Exception {
		// A DianJinServer on port 0 takes a free port, and the app is pointed at whichever port it
		// got.
		Launcher.chineseSim();
		server = new DianJinServer(0);
		Launcher.pointDianJinAt(server.getPort());
	}

	@Test
	public void pauseRetriesKeepingTheHighScoreAndQuitAsksFirst() throws Exception {
		app.start();
		Game game = app.newGame();
		// 436,765 is the pause button during play.
		app.tap(436, 765);
		assertEquals(game.statePause, game.state);
		int id = game.scriptStep;
		app.frames(5);
		assertEquals("play stops", id, game.scriptStep);
		// A score set while paused is saved as the high score by the retry at 240,520, and the
		// retried game starts from 0.
		game.score = 5000;
		app.tap(240, 520);
		app.reach(LoadingScreen.class);
		assertEquals(5000, GamePrefs.loadScore());
		Game retried = app.reach(Game.class);
		assertEquals(0, retried.score);

		app.back();
		assertEquals(retried.statePause, retried.state);
		// In the pause menu, 240,387 asks to quit. 385,70 answers No and returns to the menu
		// state; 95,70 answers Yes and goes to the main menu.
		app.tap(240, 387);
		assertEquals(retried.pauseMenu.stateQuit, retried.pauseMenu.state);
		app.tap(385, 70);
		assertEquals(retried.pauseMenu.stateMenu, retried.pauseMenu.state);
		app.tap(240, 387);
		app.tap(95, 70);
		app.reach(MenuScreen.class);
	}

	@Test
	public void backInThePauseMenuAsksThenQuitsToTheMenu() throws Exception {
		app.start();
		Game game = app.newGame();
		// Three presses of back: the first pauses, the second asks to quit, the third returns to
		// the menu.
		app.back();
		assertEquals(game.statePause, game.state);
		app.back();
		assertEquals(game.pauseMenu.stateQuit, game.pauseMenu.state);
		app.back();
		app.reach(MenuScreen.class);
	}

	@Test
	public void theCoinButtonSpendsTenToGoOnAndReportsTheSpendThroughDianJin() throws Exception {
		chineseCarrier();
		app.start();
		Game game = app.newGame();
		Launcher.loseLastLife(game);
		app.until("continue screen", 5, () -> game.state == game.stateContinue);
		assertEquals(game.continueScreen.stateCountdown, game.continueScreen.state);
		// 240,160 is the coin button. The starting 10 coins drop to 0, and the ship comes back
		// with one life at full health.
		app.tap(240, 160);
		assertEquals(0, ItemStore.coinCount);
		assertEquals(game.statePlay, game.state);
		assertTrue(game.player.isAlive());
		assertEquals(1, game.player.life, 0);
		assertEquals(GameAssets.maxHealth, game.player.health, 0);
		int id = game.scriptStep;
		app.frames(2);
		assertTrue("play goes on", game.scriptStep > id);
		// the server stand-in's balance starts at 0: it refuses the spend, and the game says so
		long end = System.currentTimeMillis() + 10000;
		while (!"余额不足".equals(ShadowToast.getTextOfLatestToast())) {
			assertTrue("no payment answer", System.currentTimeMillis() < end);
			app.frames(1);
		}
		// After a restart the coins are still 0: the local spend stays saved even though the
		// server refused it.
		app.restart();
		assertEquals(0, ItemStore.coinCount);
	}

	@Test
	public void aClearedStageShowsItsResultAndContinueLoadsTheNextRank() throws Exception {
		app.start();
		Game game = app.newGame();
		app.until("enemy", 60, () -> game.enemyCount > 0);
		// Once an enemy is up, the script jumps to step 300, which leads to stateClear.
		game.scriptStep = 300;
		app.until("result", 40, () -> game.state == game.stateClear);
		app.until("rank row", 20, () -> game.resultDialog.stage.findActor("lableRank") != null);
		// btnContinue appears only after the rank row, so the result dialog builds in stages.
		assertEquals(null, game.resultDialog.stage.findActor("btnContinue"));
		app.until("continue button", 60, () -> game.resultDialog.stage.findActor("btnContinue") != null);
		assertTrue(game.resultDialog.stage.findActor("lableScore") != null);
		app.tap(240, 90);
		app.reach(LoadingScreen.class);
		app.reach(Game.class);
		GamePrefs.loadRank();
		assertEquals(2, GameAssets.rank);
	}

	@Test
	public void theShopSellsItemsForCoinsAndCancelAndBackReturnToPlay() throws Exception {
		app.start();
		Game game = app.newGame();
		// 335,742 opens the shop, and 335,480 opens the item board.
		app.tap(335, 742);
		assertEquals(game.stateStore, game.state);
		int id = game.scriptStep;
		app.frames(3);
		assertEquals("play stops", id, game.scriptStep);
		app.tap(335, 480);
		assertEquals(game.shopScreen.stateShopBoard, game.shopScreen.state);
		// Choosing two bombs and confirming takes the coins from 10 to 8.
		app.tap(405, 497);
		app.tap(150, 325);
		assertEquals(game.shopScreen.stateResult, game.shopScreen.state);
		assertEquals("two bombs at one coin", 8, ItemStore.coinCount);
		assertEquals(2, ItemStore.bombCount);
		// The result's OK returns to the shop's main board, and back then resumes play.
		app.tap(155, 330);
		assertEquals(game.shopScreen.stateMain, game.shopScreen.state);
		app.back();
		app.frames(2);
		assertEquals(game.statePlay, game.state);
		assertTrue(game.scriptStep > id);

		app.tap(335, 742);
		// 385,50 is the shop's cancel. A later pause tap shows that play input works again.
		app.tap(385, 50);
		app.frames(1);
		assertEquals(game.statePlay, game.state);
		app.tap(436, 765);
		assertEquals("the play stage has the input again", game.statePause, game.state);
		// The bombs bought are still 2 after a restart, so the purchase was saved.
		app.restart();
		assertEquals(2, ItemStore.bombCount);
	}

	@Test
	public void theCoinStoreAddsAPackOnlyOnceItsPurchaseIsPaid() throws Exception {
		app.start();
		Game game = app.newGame();
		app.tap(335, 742);
		// 240,140 opens the coin store overlay, and 240,490 queues the purchase of gold_0002.
		app.tap(240, 140);
		assertEquals(game.shopScreen.stateOverlay, game.shopScreen.state);
		app.tap(240, 490);
		assertEquals("obvetec.main.ch.ad_gold_0002", BillingService.pending.get(0).mProductId);
		app.frames(5);
		assertEquals("unpaid", 10, ItemStore.coinCount);
		// Once paid, this pack adds 25 coins: 10 becomes 35, and a restart keeps it.
		assertTrue(BillingService.markPaid("obvetec.main.ch.ad_gold_0002"));
		app.frames(1);
		assertEquals(35, ItemStore.coinCount);
		app.tap(385, 50);
		assertEquals(game.shopScreen.stateMain, game.shopScreen.state);
		app.restart();
		assertEquals(35, ItemStore.coinCount);
	}

	@Test
	public void freeCoinsOpenTheDianJinOfferWallOnAChineseSim() throws Exception {
		chineseCarrier();
		app.start();
		app.newGame();
		app.tap(335, 742);
		// The second tap at 240,140, now inside the overlay, is free coins; with a Chinese SIM it
		// starts OfferAppActivity.
		app.tap(240, 140);
		app.tap(240, 140);
		assertEquals(OfferAppActivity.class.getName(),
				shadowOf(RaidenAndroid.activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theActivationScreenPastRankOneRestartsTheStageOrActivatesAndPlays() throws Exception {
		app.start();
		app.reach(MenuScreen.class);
		// Continue from rank 2 shows the activation screen. 380,50 and back both reload the stage
		// with play held, while 100,50 activates and play runs.
		GameAssets.rank = 2;
		app.tap(240, 561);
		Game game = app.reach(Game.class);
		assertEquals(game.stateActivate, game.state);
		int id = game.scriptStep;
		app.tap(380, 50);
		app.reach(LoadingScreen.class);
		game = app.reach(Game.class);
		assertEquals("play waits", id, game.scriptStep);
		app.back();
		app.reach(LoadingScreen.class);
		game = app.reach(Game.class);
		app.tap(100, 50);
		app.frames(2);
		assertEquals(game.statePlay, game.state);
		assertTrue(game.scriptStep > id);
		app.tap(436, 765);
		assertEquals(game.statePause, game.state);
		app.restart();
		// Activation survives a restart.
		assertTrue(GameSettings.activated);
	}
}
