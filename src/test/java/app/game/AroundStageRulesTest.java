/*
 * A Robolectric test that steps the Game screen directly through Launcher.steps instead of through
 * frames. It presses actors by class name rather than by tapping coordinates. It covers the
 * continue countdown and its coin notice, the continue screen's own coin store, the shop's
 * not-enough notice, countdown expiry, the ending after the last rank, and the free-coin offer
 * wall. Some tests set private fields by reflection and replace Gdx.audio to count loads.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.achievement.MenuScreen;
import app.game.hud.EndingScreen;
import app.game.overlay.ContinueScreen;
import app.ui.screen.ShopScreen;

import com.android.billing.BillingService;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The branches around the stage, with the game screen stepped directly (rank 1, after a start as a new process):
 * too few coins, the countdown's end, the last rank, an unpaid purchase, free coins without a Chinese SIM.
 */
@RunWith(RobolectricTestRunner.class)
public class AroundStageRulesTest {

	private final Launcher app = new Launcher();
	private Game game;

	@Before
	public void setUp() {
		game = app.playScreen();
	}

	private void steps(int n) {
		Launcher.steps(game, n);
	}

	// Touches the stage's actor of that class, as a tap on it does
	private static void press(Stage stage, String type) {
		// Matches by simple class name and touches only the first matching actor, at local 1,1. If
		// no actor matches, the test fails.
		for (Actor actor : stage.getActors()) {
			if (actor.getClass().getSimpleName().equals(type)) {
				actor.touchDown(1, 1, 0);
				return;
			}
		}
		fail("no " + type);
	}

	/**
	 * One step after the last life is lost, the game must have switched to stateContinue.
	 */
	private ContinueScreen lastLifeLost() {
		Launcher.loseLastLife(game);
		steps(1);
		assertEquals(game.stateContinue, game.state);
		return game.continueScreen;
	}

	@Test
	public void tooFewCoinsGetANoticeWhoseCoinStoreAddsAPackOnlyOncePaid() {
		// 5 coins is below the ten the coin button spends, so pressing it shows the confirm notice
		// and spends nothing.
		ItemStore.coinCount = 5;
		ContinueScreen countdown = lastLifeLost();
		press(countdown.countdownStage, "CoinBuyButton");
		assertEquals(countdown.stateConfirm, countdown.state);
		assertEquals(game.stateContinue, game.state);
		assertEquals(5, ItemStore.coinCount);
		press(countdown.confirmStage, "GetCoinButton");
		assertEquals(countdown.stateStore, countdown.state);
		steps(1);

		// the continue screen's own store, whatever the shop did
		press(countdown.storeScreen.mainStage, "Buy10CoinsButton");
		// Idling the main looper runs posted billing work. The coins stay at 5 until the product
		// is marked paid, then the pack adds 10: 5 becomes 15.
		shadowOf(Looper.getMainLooper()).idle();
		steps(5);
		assertEquals("unpaid", 5, ItemStore.coinCount);
		BillingService.markPaid("obvetec.main.ch.ad_gold_0001");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(15, ItemStore.coinCount);
		press(countdown.storeScreen.mainStage, "CancelButton");
		assertEquals(countdown.stateCountdown, countdown.state);

		// the shop: a total over the coins gets its notice, whose OK goes back to the quantity board
		ShopScreen shop = game.shopScreen;
		// One coin can't cover the shield order, so OK leads to stateNotEnough and neither coins
		// nor shields change.
		ItemStore.coinCount = 1;
		press(shop.mainStage, "ShieldItemButton");
		press(shop.buyStage, "BuyOkButton");
		assertEquals(shop.stateNotEnough, shop.state);
		assertEquals(1, ItemStore.coinCount);
		assertEquals(0, ItemStore.shieldCount);
		press(shop.notEnoughStage, "QuantityCancelButton");
		assertEquals(shop.stateShopBoard, shop.state);
	}

	@Test
	public void theCountdownsEndIsGameOverWithThePauseMenusChoices() throws Exception {
		ContinueScreen countdown = lastLifeLost();
		// Reflection sets one second left and a last tick long past, so the next two steps run the
		// countdown out.
		Field left = ContinueScreen.class.getDeclaredField("countdown");
		left.setAccessible(true);
		left.set(countdown, 1);
		Field lastTick = ContinueScreen.class.getDeclaredField("lastTickTime");
		lastTick.setAccessible(true);
		lastTick.set(countdown, 0L);
		steps(2);
		assertEquals(game.stateOver, game.state);
		assertEquals(game.pauseMenu.stateMenu, game.pauseMenu.state);
		// After game over, play is frozen: three steps leave scriptStep unchanged. Back then opens
		// the quit question.
		int id = game.scriptStep;
		steps(3);
		assertEquals(id, game.scriptStep);
		app.back();
		assertEquals(game.pauseMenu.stateQuit, game.pauseMenu.state);
	}

	@Test
	public void afterTheLastRankTheEndingPlaysThenOpensTheMenuOnce() {
		// Wraps the real Audio and counts loads of the title music, which the ending must do
		// exactly once.
		final int[] titleLoads = { 0 };
		final Audio audio = Gdx.audio;
		Gdx.audio = new Audio() {
			public Music newMusic(FileHandle file) {
				titleLoads[0] += file.path().endsWith(GameAssets.titleMusicFile) ? 1 : 0;
				return audio.newMusic(file);
			}

			public Sound newSound(FileHandle file) {
				return audio.newSound(file);
			}
		};
		app.reach(MenuScreen.class);
		// Sets the last rank and clears the stage with one enemy counted.
		GameAssets.rank = GameAssets.lastRank;
		game.enemyCount = 1;
		game.clearStage();
		// Steps until btnContinue is added, because the result dialog builds over several steps.
		// It then waits up to 40 steps for the ending and 800 frames of 0.1s for the menu.
		while (game.resultDialog.stage.findActor("btnContinue") == null) {
			steps(1);
		}
		press(game.resultDialog.stage, "ContinueButton");
		for (int i = 0; i < 40 && !(app.screen() instanceof EndingScreen); i++) {
			steps(1);
		}
		assertTrue(app.screen() instanceof EndingScreen);
		for (int i = 0; i < 800 && !(app.screen() instanceof MenuScreen); i++) {
			app.screen().update(0.1f);
			app.screen().render(0.1f);
		}
		assertTrue(app.screen() instanceof MenuScreen);
		assertEquals(1, titleLoads[0]);
		// After the ending, the rank is back to 1.
		assertEquals(1, GameAssets.rank);
	}

	@Test
	public void freeCoinsOpenTapjoysOfferWallWithoutAChineseSim() {
		// Compares the offer-wall counter before and after, so shows from earlier tests don't
		// matter.
		int shown = com.tapjoy.e.a().offerWallShown;
		press(game.shopScreen.buyFlow.mainStage, "FreeCoinButton");
		assertEquals(shown + 1, com.tapjoy.e.a().offerWallShown);
	}
}
