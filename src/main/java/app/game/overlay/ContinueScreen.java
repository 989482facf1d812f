/*
 * Runs the overlay shown when play stops, with three states: a countdown that ends the game at
 * zero, a not-enough-coins prompt, and a coin store. The constructor builds the countdown stage,
 * the confirm stage and the store once. After that, render dispatches on state every frame, and
 * setState both records the state and routes input to the matching stage. Call reset before each
 * showing so the countdown and its clock start fresh. Number labels are looked up by name every
 * frame, so those names must match the ones given in loadAssets.
 */
package app.game.overlay;

import app.game.Game;
import app.game.GameAssets;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.NumberLabel;
import app.ui.screen.StoreScreen;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 *  继续游戏界面
 *  包含三个状态
 *  countdown：倒计时读秒
 *  confirm：金币不足提示
 *  store：商店
 */

public class ContinueScreen {
	/**
	 * The starting count. Ticks come just over 1.2 seconds apart, so counting from 10 to 0 takes a
	 * little more than 12 seconds.
	 */
	private final byte initialCountdown = (byte) 10;
	/**
	 * These final fields have constant initialisers, so they are compile-time constants and can
	 * serve as switch case labels. The value 2 is not used.
	 */
	public final byte stateCountdown = 0;
	public final byte stateConfirm = 1;
	public final byte stateStore = 3;

	public byte state;
	private int countdown = initialCountdown;
	private long lastTickTime;

	public Game game;

	private Sound pickupSound;
	private Sound clickSound;

	public Stage confirmStage;

	public Stage countdownStage;

	public StoreScreen storeScreen;

	TextureAtlas storeAtlas;
	TextureAtlas menuTipsAtlas;
	TextureAtlas countdownAtlas;
	TextureAtlas pauseBgAtlas;
	TextureAtlas storeLabelAtlas;

	TextureRegion closeRegion;
	TextureRegion tipWindowRegion;
	TextureRegion notEnoughRegion;
	TextureRegion getCoinRegion;
	TextureRegion freeCoinRegion;
	TextureRegion coinRegion;
	TextureRegion coinBgRegion;

	public ContinueScreen(Game game) {
		this.game = game;

		loadAssets();
	}

	private void loadAssets () {
		pauseBgAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + "pauseBg"), Gdx.files.internal(GameAssets.uiDir));
		TextureRegion pauseBgRegion = pauseBgAtlas.findRegion("pauseBg");

		countdownAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + "countdown"), Gdx.files.internal(GameAssets.uiDir));
		TextureRegion btnCoinRegion = countdownAtlas.findRegion("coin");

		menuTipsAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "menuTips"), Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));
		TextureRegion headerRegion = menuTipsAtlas.findRegion("countDownTip");

		storeAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + "store"), Gdx.files.internal(GameAssets.uiDir));
		tipWindowRegion = storeAtlas.findRegion("button-tipwindows");
		closeRegion = storeAtlas.findRegion("button-x");
		coinRegion = storeAtlas.findRegion("coin");
		coinBgRegion = storeAtlas.findRegion("coinBg");

		storeLabelAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "storeLabel"), Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));
		getCoinRegion = storeLabelAtlas.findRegion("button-getcoin");
		freeCoinRegion = storeLabelAtlas.findRegion("button-freecoin");
		notEnoughRegion = storeLabelAtlas.findRegion("label-notenough");

		if (storeScreen == null) {
			storeScreen = new StoreScreen(this);
		}

		// Layers from back to front: an 80% opaque backdrop, the header, the countdown digits, the
		// coin button, and the coin total in the bottom-right corner.
		countdownStage = new Stage(480, 800, true);
		Image bgActor = new Image(pauseBgRegion, Scaling.none, 1, "bg");
		bgActor.x = 0;
		bgActor.y = 0;
		bgActor.color.a = 0.8f;
		countdownStage.addActor(bgActor);

		Image headerActor = new Image(headerRegion, Scaling.none, 1, "bg");
		headerActor.x = countdownStage.width()/2 - headerRegion.getRegionWidth()/2;
		headerActor.y = 40 + 7*countdownStage.height()/10;
		countdownStage.addActor(headerActor);

		NumberLabel numLabelcountdown = new NumberLabel(new TextureAtlas(Gdx.files.internal(GameAssets.fontDir + "num04"), Gdx.files.internal(GameAssets.fontDir)).findRegion("num04"), 1, "numFontCountdown");
		numLabelcountdown.x = 240;
		numLabelcountdown.y = 310;
		numLabelcountdown.setValue(initialCountdown);
		countdownStage.addActor(numLabelcountdown);

		CoinBuyButton btnCoin = new CoinBuyButton(this, btnCoinRegion, Scaling.none, 1, "btnCoin");
		btnCoin.x = countdownStage.width()/2 - btnCoinRegion.getRegionWidth()/2;
		btnCoin.y = countdownStage.height()*2/10.0f - 50;
		countdownStage.addActor(btnCoin);

		// coin
		Image imgCoinBg = new Image(coinBgRegion, Scaling.none, 1, "imgCoinBg");
		// Shifts the centred coin background 215 units right, giving 215 + 240 - w/2. This places
		// it behind the coin icon at x = 375 and the number at x = 425.
		imgCoinBg.x = 215 + (countdownStage.width()/2 - coinBgRegion.getRegionWidth()/2);
		imgCoinBg.y = 5;
		countdownStage.addActor(imgCoinBg);

		Image imgCoin = new Image(coinRegion, Scaling.none, 1, "imgCoin");
		imgCoin.x = 375;
		imgCoin.y = 10;
		countdownStage.addActor(imgCoin);

		NumberLabel numLabel = new NumberLabel(new TextureAtlas(Gdx.files.internal(GameAssets.fontDir + "num05"), Gdx.files.internal(GameAssets.fontDir)).findRegion("num05"), 8, "numCoin");
		numLabel.x = 425;
		numLabel.y = 27;
		countdownStage.addActor(numLabel);


		// Starts the tick clock; reset restarts it before each use.
		lastTickTime = System.currentTimeMillis();
		clickSound = AudioManager.loadSound("click1.ogg");
		pickupSound = AudioManager.loadSound("pickup_coin.ogg");

		buildConfirmStage();
	}

	private void buildConfirmStage() {
		// Centres the prompt window. The not-enough text sits 50 units above centre, the close
		// button near the window's top-right corner, and the get-coin button near its bottom edge.
		this.confirmStage = new Stage(480, 800, true);

		Image messageActor = new Image(tipWindowRegion, Scaling.none, 1, "imgWindow");
		messageActor.x = confirmStage.width()/2 - tipWindowRegion.getRegionWidth()/2;
		messageActor.y = confirmStage.height()/2 - tipWindowRegion.getRegionHeight()/2;
		confirmStage.addActor(messageActor);

		Image tipsActor = new Image(notEnoughRegion, Scaling.none, 1, "imgWindow");
		tipsActor.x = confirmStage.width()/2 - notEnoughRegion.getRegionWidth()/2;
		tipsActor.y = 50  + (confirmStage.height()/2 - notEnoughRegion.getRegionHeight()/2);
		confirmStage.addActor(tipsActor);

		//cancel
		CancelButton btnCancel = new CancelButton(this, closeRegion, Scaling.none, 1, "btnCancel");
		// The window's right edge is at 240 + w/2 and its top at 400 + h/2. The close button sits
		// 65 units in from that edge and 70 down from that top.
		btnCancel.x = tipWindowRegion.getRegionWidth()/2 + 240 - 65;
		btnCancel.y = tipWindowRegion.getRegionHeight()/2 + 400 - 70;
		confirmStage.addActor(btnCancel);

		// get coin
		GetCoinButton btnGetcoin = new GetCoinButton(this, getCoinRegion, Scaling.none, 1, "trGetcoin");
		btnGetcoin.x = 240 - getCoinRegion.getRegionWidth()/2;
		// Places the button 30 units above the window's bottom edge. For example, a 300-high
		// window gives 400 - 150 + 30 = 280.
		btnGetcoin.y = 400 - tipWindowRegion.getRegionHeight()/2 + 30;
		confirmStage.addActor(btnGetcoin);
	}

	/**
	 * Plays the pickup sound, then resumes play through game.continueGame.
	 */
	final void playPickupSound () {
		AudioManager.playSound(pickupSound);
		game.continueGame();
	}

	private void updateCountdown () {
		// At most one tick happens per frame, and only after more than 1200 ms. This method is not
		// called in the confirm or store state, and lastTickTime is not refreshed there. So if
		// more than 1.2 s have passed, returning to countdown ticks on the first frame.
		if (countdown > 0) {
			if (System.currentTimeMillis() - lastTickTime > 1200) {
				countdown--;
				lastTickTime = System.currentTimeMillis();
				AudioManager.playSound(clickSound);
			}
		} else {
			// At zero, puts the game in its over state and shows the pause menu's game-over view.
			// Input then goes first to that menu's stage, then to the game.
			game.setState(game.stateOver);
			game.pauseMenu.showGameOver();
			Gdx.input.setInputProcessor(new InputMultiplexer(game.pauseMenu.stage, game));
		}

		// Runs every frame, so the digits follow countdown even after it reaches zero.
		NumberLabel numLabelcountdown = ((NumberLabel)countdownStage.findActor("numFontCountdown"));
		numLabelcountdown.setValue(countdown);
	}

	/**
	 * GetCoinButton calls this; the store state sends input to the store's main stage.
	 */
	final void openStore () {
		setState(stateStore);
	}

	private void drawStage () {
		NumberLabel numLabel = ((NumberLabel)countdownStage.findActor("numCoin"));
		// Reads ItemStore.coinCount every frame, so any change to it shows on the next draw.
		numLabel.setValue(ItemStore.coinCount);

		// Draws before act, so actions advanced in this frame appear on the next draw.
		countdownStage.draw();
		countdownStage.act(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Sets state directly without changing the input processor. Use setState(stateCountdown) when
	 * touches must reach the countdown stage as well.
	 */
	public void reset () {
		countdown = initialCountdown;
		lastTickTime = System.currentTimeMillis();
		this.state = stateCountdown;
	}

	public void setState (byte state) {
		this.state = state;

		// Any other value is stored but leaves input unchanged, and render then draws nothing.
		switch (state) {
		case stateConfirm:
			Gdx.input.setInputProcessor(confirmStage);
			break;
		case stateStore:
			Gdx.input.setInputProcessor(storeScreen.mainStage);
			break;
		case stateCountdown:
			Gdx.input.setInputProcessor(countdownStage);
			break;
		}
	}

	public void render () {
		switch (state) {
		case stateCountdown:
			updateCountdown();
			drawStage();
			break;
		// Draws the confirm window over the countdown stage, which stays visible but does not
		// count down.
		case stateConfirm:
			drawStage();
			confirmStage.draw();
			confirmStage.act(Gdx.graphics.getDeltaTime());
			break;
		case stateStore:
			storeScreen.render();
			break;
		}
	}

	public void dispose () {
		storeAtlas.dispose();
		menuTipsAtlas.dispose();
		countdownAtlas.dispose();
		pauseBgAtlas.dispose();
		storeLabelAtlas.dispose();
		countdownStage.dispose();
		confirmStage.dispose();
		clickSound.dispose();
		pickupSound.dispose();

		storeScreen.dispose();
	}
}
