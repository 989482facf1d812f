package app.game;

import app.game.hud.ChannelLogoScreen;
import app.game.hud.CompanyLogoScreen;
import app.achievement.MenuScreen;
import app.ui.screen.StoreScreen;
import app.util.GameUtils;

import com.android.billing.ResponseHandler;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.nd.dianjin.DianJinPlatform;
import com.tapjoy.e;

import obvetec.main.ch.ad.RaidenAndroid;

/**
 * Base game application that provides global functionality.
 */
public class GameApp implements ApplicationListener, com.tapjoy.m, com.tapjoy.w {

	// Rendered frame counter
	public static int frameCount;
	// Synchronize
	long sleep = 27;
	// Current screen
	GameScreen currentScreen;

	// Tapjoy callback: gold earned
	@Override
	public void a(int points) {
		// Points are added to the coins and saved at once, so the reward survives a restart.
		ItemStore.coinCount += points;
		ItemStore.saveItems();
		GameUtils.logDebug("You've just earned " + points + " gold!");
	}

	/**
	 * The old screen is paused and disposed before the new one is shown. create() runs only if the
	 * screen has not been created yet, so a screen that is reused is not built twice.
	 * currentScreen must already be set, which create() ensures.
	 */
	public void setScreen(GameScreen screen) {
		currentScreen.pause();
		currentScreen.dispose();
		currentScreen = screen;
		if (!currentScreen.isCreated()) {
			currentScreen.create();
		}
		currentScreen.show();
	}

	@Override
	public void a(String error) {
		GameUtils.logDebug("Unable to retrieve tap points from server.");
	}

	@Override
	public void a(String currencyName, int points) {
		GameUtils.logDebug("getUpdatePoints()" + currencyName + "=" + points);
	}

	public void consumeItem(int price) {
		DianJinPlatform.consume(RaidenAndroid.activity, price, new PaymentResponseListener(this));
	}

	@Override
	public void create() {
		// Runs before any screen is built, so screens see the loaded settings, prefs and items.
		GameAssets.initGame();
		// Listen for offer app activation rewards
		DianJinPlatform.setAppActivatedListener(new ActivationListener(GameApp.this));
		// Tapjoy
		com.tapjoy.v.a(true);
		e.a().a((com.tapjoy.m) this);
		// Register the PurchaseObserver to handle all Android Market Billing-messages
		if (StoreScreen.purchaseObserver != null) {
			ResponseHandler.register(StoreScreen.purchaseObserver);
		}
		// Init first screen based on mode
		switch (GameSettings.mode) {
		// Mode 0 goes straight to the menu, mode 1 starts with the company logo, and mode 2 or any
		// other value starts with the channel logo.
		case 0:
			currentScreen = new MenuScreen(GameApp.this);
			break;
		case 1:
			currentScreen = new CompanyLogoScreen(GameApp.this);
			break;
		case 2:
			currentScreen = new ChannelLogoScreen(GameApp.this);
			break;
		default:
			currentScreen = new ChannelLogoScreen(GameApp.this);
			break;
		}
		if (!currentScreen.isCreated()) {
			currentScreen.create();
		}
		currentScreen.show();
	}

	@Override
	public void dispose() {
		// Destroy DianJingPlatform
		new Thread(new DestroyTask(GameApp.this)).start();
		// Destroy the ad view
		RaidenAndroid.adView.destroy();
		e.a().c();
		// Remove the static PurchaseObserver
		if (StoreScreen.purchaseObserver != null) {
			ResponseHandler.unregister(StoreScreen.purchaseObserver);
		}
		// Clean-up
		currentScreen.dispose();
		if (StoreScreen.billingService != null) {
			StoreScreen.billingService.unbind();
		}
	}

	@Override
	public void pause() {
		currentScreen.pause();
		// Umeng
		com.umeng.analytics.MobclickAgent.onPause(RaidenAndroid.activity);
	}

	@Override
	public void render() {
		// Synchronize the fps by filling in the gap between two update calls
		final long current = System.currentTimeMillis();
		currentScreen.update(Gdx.graphics.getDeltaTime());
		currentScreen.render(Gdx.graphics.getDeltaTime());
		frameCount++;

		long after = System.currentTimeMillis();
		// The target frame time is sleep ms. With 27 ms and a 10 ms frame it sleeps 17 ms. With a
		// 40 ms frame the value is clamped to 1 ms, so each frame still yields.
		long wantSleep = this.sleep - (after - current);
		if (wantSleep < 1) {
			wantSleep = 1;
		}
		if (wantSleep > 0) {
			try {
				Thread.sleep(wantSleep);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		currentScreen.resize(width, height);
	}

	@Override
	public void resume() {
		// Tapjoy: register this for earned points
		e.a().a((com.tapjoy.w) this);
		// Umeng
		com.umeng.analytics.MobclickAgent.onResume(RaidenAndroid.activity);
		// Re-register the market observer on resume
		if (StoreScreen.purchaseObserver != null) {
			// The observer is registered again here because dispose() unregisters it.
			ResponseHandler.register(StoreScreen.purchaseObserver);
		}
		currentScreen.resume();
	}
}
