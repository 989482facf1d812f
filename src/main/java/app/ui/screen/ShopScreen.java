/*
 * Runs an in-game coin store as a small state machine over four scene2d stages: a main board with
 * item buttons and the coin count, a quantity-and-total buy window, a not-enough-coins window and
 * a result window, plus a StoreScreen flow for a fifth state. The constructor builds every stage
 * once. After that, setState picks the single stage that gets input, and render draws the main
 * board beneath whichever window is active each frame. selectItem opens the buy window for an
 * item, the buy window recomputes its total every frame, and onBackPressed hands control back to
 * the game.
 */
package app.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import app.game.Game;
import app.game.GameAssets;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.NumberLabel;
import app.util.AudioManager;

public class ShopScreen {

	public Game game;
	private final int mainStateCode = 0;
	private final int shopStateCode = 1;
	private final int quantityStateCode = 2;
	private final int resultStateCode = 3;
	TextureRegion loadingBg;
	TextureAtlas loadingAtlas;
	TextureAtlas storeAtlas;
	TextureAtlas storeLabelAtlas;
	TextureAtlas num05Atlas;
	TextureAtlas num07Atlas;
	TextureAtlas buttonAtlas;
	TextureRegion plusRegion;
	TextureRegion minusRegion;
	TextureRegion cancelRegion;
	TextureRegion okRegion;

	TextureRegion windowRegion;
	TextureRegion notEnoughRegion;
	TextureRegion labelOkRegion;
	TextureRegion labelFailRegion; 

	// coin cost of one unit of each store item
	final int[] unitPrices = new int[] { 2, 1, 1, 1, };
	/**
	 * State codes for setState and render. As constant variables they can serve as case labels in
	 * the switch statements. They are not in display order: 4 is the buy window.
	 */
	public final byte stateMain = 0;
	public final byte stateShopBoard = 4;
	public final byte stateNotEnough = 1;
	public final byte stateResult = 2;
	public final byte stateOverlay = 3;
	/**
	 * Defaults to stateMain, so render shows the main board from the start, but no stage receives
	 * input until setState is first called.
	 */
	public byte state;
	public Stage mainStage;
	public Stage buyStage;
	public Stage notEnoughStage;
	public Stage resultStage;
	// the main view's input: its buttons, then the game for the back key
	public InputProcessor inputProcessor;
	public ShopScreen(Game game) {
		this.game = game;
		initialize();
	}
	
	Sound pickupSound;
	
	/**
	 * The index must be 0 to 3 to fit unitPrices. Quantity is kept from earlier selections, so
	 * index 0 with quantity 3 gives a total of 2 * 3 = 6. Switching to stateShopBoard shows the
	 * buy window over the board and gives it the input.
	 */
	void selectItem(int index) {
		this.selectedIndex = index;
		total = unitPrices[index] * quantity;
		setState(stateShopBoard);
	}

	/**
	 * Order matters. buildMainStage creates mainStage before the multiplexer wraps it. It also
	 * loads the atlases and the window, label, plus/minus and ok/cancel regions that the later
	 * builders reuse. The buy flow is made last, once every stage here exists.
	 */
	private void initialize() {
		pickupSound = AudioManager.loadSound("pickup_coin.ogg");
		
		buildMainStage();
		inputProcessor = new InputMultiplexer(mainStage, game);
		buildBuyStage();
		buildNotEnoughStage();
		buildResultStage();
		buyFlow = new StoreScreen(this);

	}

	public StoreScreen buyFlow;
	
	private void buildMainStage() {
		// All stages share a 480 by 800 virtual size, and the hard-coded positions below are in
		// that space.
		mainStage = new Stage(480f, 800f, true);

		/* loading */

		loadingAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + "loading"), Gdx.files.internal(GameAssets.uiDir));
		loadingBg = loadingAtlas.findRegion("loadingBg");
		 
		buttonAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "button"), Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));
		okRegion = buttonAtlas.findRegion("buttonOk");
		cancelRegion = buttonAtlas.findRegion("buttonCancel");

		storeAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + "store"), Gdx.files.internal(GameAssets.uiDir));
		TextureRegion board1 = storeAtlas.findRegion("board1");
		TextureRegion board2 = storeAtlas.findRegion("board2");
		TextureRegion coinRegion = storeAtlas.findRegion("coin");
		TextureRegion coinBgRegion = storeAtlas.findRegion("coinBg");
		windowRegion = storeAtlas.findRegion("button-tipwindows");
		plusRegion = storeAtlas.findRegion("button-plus");
		minusRegion = storeAtlas.findRegion("button-minus");

		storeLabelAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "storeLabel"),
			Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));
		TextureRegion shieldItemRegion = storeLabelAtlas.findRegion("button-shiled");
		TextureRegion bombItemRegion = storeLabelAtlas.findRegion("button-bomb");
		TextureRegion scoreItemRegion = storeLabelAtlas.findRegion("button-score");
		TextureRegion timeItemRegion = storeLabelAtlas.findRegion("button-timewarp");
		TextureRegion getCoinRegion = storeLabelAtlas.findRegion("button-getcoin");
		TextureRegion freeCoinRegion = storeLabelAtlas.findRegion("button-freecoin")  ;
		TextureRegion titleRegion = storeLabelAtlas.findRegion("label-title");
		notEnoughRegion = storeLabelAtlas.findRegion("label-notenough");
		labelOkRegion = storeLabelAtlas.findRegion("label-ok");
		labelFailRegion = storeLabelAtlas.findRegion("label-fail"); 

		Image bg = new Image(loadingBg, Scaling.none, 1, "actor");
		bg.x = 0f;
		bg.y = 0f;
		// Halving each colour channel draws the background at half brightness behind the boards.
		bg.color.set(bg.color.r / 2, bg.color.g / 2, bg.color.b / 2, 1f);
		mainStage.addActor(bg);

		Image board1Image = new Image(board1, Scaling.none, 1, "actor");
		board1Image.x = 75f;
		board1Image.y = 645f;
		mainStage.addActor(board1Image);

		Image board2Image = new Image(board2, Scaling.none, 1, "actor");
		board2Image.x = 25f;
		board2Image.y = 175f;
		mainStage.addActor(board2Image);

		Image titleImage = new Image(titleRegion, Scaling.none, 1, "trTitle");
		// regionWidth / 2 is integer division, so a 301-pixel title gives x = 240 - 150 = 90.
		titleImage.x = mainStage.width() / 2f - titleRegion.getRegionWidth() / 2;
		titleImage.y = 660f;
		mainStage.addActor(titleImage);

		Image btnCancel = new ShopCancelButton(this, cancelRegion, Scaling.none, 1, "btnCancel");
		// Right-aligned with no margin, so a 120-wide button gets x = 360.
		btnCancel.x = 480f - btnCancel.getPrefWidth();
		btnCancel.y = 10f;
		mainStage.addActor(btnCancel);

		Image coinBgImage = new Image(coinBgRegion, Scaling.none, 1, "imgCoinBg");
		coinBgImage.x = mainStage.width() / 2f - coinBgRegion.getRegionWidth() / 2;
		coinBgImage.y = 580f;
		mainStage.addActor(coinBgImage);

		Image coinImage = new Image(coinRegion, Scaling.none, 1, "imgCoin");
		coinImage.x = 160f;
		coinImage.y = 585f;
		mainStage.addActor(coinImage);

		num05Atlas = new TextureAtlas(Gdx.files.internal(GameAssets.fontDir + "num05"), Gdx.files.internal(GameAssets.fontDir));
		TextureRegion coinNumRegion = num05Atlas.findRegion("num05");

		// drawMainStage looks this label up by the name numCoin and casts it, so the name must
		// stay unique and the actor must stay a NumberLabel.
		NumberLabel coinNumLabel = new NumberLabel(coinNumRegion, 8, "numCoin");
		coinNumLabel.x = 210f;
		coinNumLabel.y = 602f;
		mainStage.addActor(coinNumLabel);

		Image shieldItem = new ShieldItemButton(this, shieldItemRegion, Scaling.none, 1, "btnShiled");
		shieldItem.x = 60f;
		shieldItem.y = 400f;
		mainStage.addActor(shieldItem);

		Image bombItem = new BombItemButton(this, bombItemRegion, Scaling.none, 1, "btnBomb");
		
		// The English label set uses slightly different offsets from the other languages.
		if( GameSettings.languageDir.equals("en/") ){
			bombItem.x = 248f;
			bombItem.y = 397f;
		}else{
			bombItem.x = 250f;
			bombItem.y = 400f;
		}
		
		mainStage.addActor(bombItem);

		Image scoreItem = new ScoreItemButton(this, scoreItemRegion, Scaling.none, 1, "btnScore");
		
		if( GameSettings.languageDir.equals("en/") ){
			scoreItem.x = 58f;
			scoreItem.y = 225f;
		}else{
			scoreItem.x = 56f;
			scoreItem.y = 225f;
		}
		mainStage.addActor(scoreItem);

		Image timewarpItem = new TimewarpItemButton(this, timeItemRegion, Scaling.none, 1, "btnTimewarp");
		
		if( GameSettings.languageDir.equals("en/") ){
			timewarpItem.x = 249f;
			timewarpItem.y = 234f;
		}else{
			timewarpItem.x = 250f;
			timewarpItem.y = 222f;
		}
		mainStage.addActor(timewarpItem);

		Image imgBtnGetcoin = new GetCoinButton(this, getCoinRegion, Scaling.none, 1, "btnGetcoin");
		
		// The get-coin button is placed only for texture quality 0 or 2. For any other value it is
		// built but never added.
		switch (GameSettings.textureQuality) {
			case 0:
				imgBtnGetcoin.x = 140f;
				imgBtnGetcoin.y = 105f;
				mainStage.addActor(imgBtnGetcoin);
				break;
			case 2:
				imgBtnGetcoin.x = 140f;
				imgBtnGetcoin.y = 105f;
				mainStage.addActor(imgBtnGetcoin);
				break;
		}

		// The free-coin button shows only when the offer wall is on and quality is 1. It uses the
		// get-coin spot, so the two never appear together.
		if (GameSettings.offerWallStatus.equals("on")) {

			Image imgFreecoin = new OfferWallButton(this, freeCoinRegion, Scaling.none, 1, "btnFreecoin");
			switch (GameSettings.textureQuality) {
				case 1:
					imgFreecoin.x = 140f;
					imgFreecoin.y = 105f;
					mainStage.addActor(imgFreecoin);
					break;
			}
 
		}

	}

	/**
	 * Buy-window fields. Quantity starts at 1 and is not reset between selections. selectedIndex
	 * indexes unitPrices, and total is the cost shown.
	 */
	int quantity = 1;
	int selectedIndex;
	int total; 

	private void buildBuyStage() {
		buyStage = new Stage(480f, 800f, true);

		Image boardImg = new Image(windowRegion, Scaling.none, 1, "buyBoard");
		// The window is centred on the stage. The labels, frames and numbers below are offsets
		// from the centre line at y = 400.
		boardImg.x = buyStage.width() / 2f - windowRegion.getRegionWidth() / 2;
		boardImg.y = buyStage.height() / 2f - windowRegion.getRegionHeight() / 2;
		buyStage.addActor(boardImg);

		TextureRegion label1Region = storeLabelAtlas.findRegion("label-quantity");
		Image label1Image = new Image(label1Region, Scaling.none, 1, "imgFrame1");
		label1Image.x = buyStage.width() / 2f - label1Region.getRegionWidth() / 2;
		// The quantity label sits at y = 540 with its frame at 460. The total label and frame sit
		// at 410 and 330.
		label1Image.y = buyStage.height() / 2f + 140f;
		buyStage.addActor(label1Image);

		TextureRegion label2Region = storeLabelAtlas.findRegion("label-total");
		Image label2Image = new Image(label2Region, Scaling.none, 1, "imgFrame2");
		label2Image.x = buyStage.width() / 2f - label2Region.getRegionWidth() / 2;
		label2Image.y = buyStage.height() / 2f + 10f;
		buyStage.addActor(label2Image);

		TextureRegion quantityFrameRegion = storeAtlas.findRegion("button-frame");
		Image quantityFrameImage = new Image(quantityFrameRegion, Scaling.none, 1, "imgFrame1");
		quantityFrameImage.x = buyStage.width() / 2f - quantityFrameRegion.getRegionWidth() / 2;
		quantityFrameImage.y = buyStage.height() / 2f + 60f;
		buyStage.addActor(quantityFrameImage);

		Image totalFrameImage = new Image(quantityFrameRegion, Scaling.none, 1, "imgFrame2");
		totalFrameImage.x = buyStage.width() / 2f - quantityFrameRegion.getRegionWidth() / 2;
		totalFrameImage.y = buyStage.height() / 2f - 70f;
		buyStage.addActor(totalFrameImage);

		Image plusButton = new IncrementCountButton(this, plusRegion, Scaling.none, 1, "btnPlus");
		plusButton.x = 380f;
		plusButton.y = 472f;
		buyStage.addActor(plusButton);

		Image minusButton = new DecrementCountButton(this, minusRegion, Scaling.none, 1, "btnMinus");
		minusButton.x = 55f;
		minusButton.y = 472f;
		buyStage.addActor(minusButton);

		num07Atlas = new TextureAtlas(Gdx.files.internal(GameAssets.fontDir + "num07"), Gdx.files.internal(GameAssets.fontDir));
		TextureRegion numRegion = num07Atlas.findRegion("num07");

		// drawBuyStage finds numQuantity and numTotal by these names.
		NumberLabel quantityLabel = new NumberLabel(numRegion, 1, "numQuantity");
		quantityLabel.x = buyStage.width() / 2f;
		quantityLabel.y = buyStage.height() / 2f + 77f;
		buyStage.addActor(quantityLabel);

		NumberLabel totalLabel = new NumberLabel(numRegion, 1, "numTotal");
		totalLabel.x = buyStage.width() / 2f;
		totalLabel.y = buyStage.height() / 2f - 53f;
		buyStage.addActor(totalLabel);

		Image buttonOK = new BuyOkButton(this, okRegion, Scaling.none, 1, "btnok");
		// 240 and 400 are the stage centre written out, so OK sits 15 in from the window's left
		// edge and 35 up from its bottom. Cancel shares that y.
		buttonOK.x = 240 - windowRegion.getRegionWidth() / 2 + 15;
		buttonOK.y = 400 - windowRegion.getRegionHeight() / 2 + 35;
		buyStage.addActor(buttonOK);

		Image buttonCancel = new BuyCancelButton(this, cancelRegion, Scaling.none, 1, "btncancel");
		buttonCancel.x = 250f;
		buttonCancel.y = 400 - windowRegion.getRegionHeight() / 2 + 35;
		buyStage.addActor(buttonCancel);

	}

	private void buildNotEnoughStage() {
		notEnoughStage = new Stage(480f, 800f, true);
		Image windowImg = new Image(windowRegion, Scaling.none, 1, "imgWindow");
		// Centred with mainStage's size, which is also 480 by 800, so the window lines up on
		// notEnoughStage.
		windowImg.x = mainStage.width() / 2f - windowRegion.getRegionWidth() / 2;
		windowImg.y = mainStage.height() / 2f - windowRegion.getRegionHeight() / 2;
		notEnoughStage.addActor(windowImg);

		Image labelNotEnough = new Image(notEnoughRegion, Scaling.none, 1, "imgWindow");
		labelNotEnough.x = mainStage.width() / 2f - notEnoughRegion.getRegionWidth() / 2;
		labelNotEnough.y = mainStage.height() / 2f - notEnoughRegion.getRegionHeight() / 2;
		notEnoughStage.addActor(labelNotEnough);

		Image buttonOK = new QuantityCancelButton(this, okRegion , Scaling.none, 1, "btnCancel");
		buttonOK.x = 240 - windowRegion.getRegionWidth() / 2 + 20;
		buttonOK.y = 400 - windowRegion.getRegionHeight() / 2 + 40;
		notEnoughStage.addActor(buttonOK);

	} 

	private void buildResultStage() {
		resultStage = new Stage(480f, 800f, true);
		Image windowImg = new Image(windowRegion, Scaling.none, 1, "imgWindow");
		windowImg.x = resultStage.width() / 2f - windowRegion.getRegionWidth() / 2;
		windowImg.y = resultStage.height() / 2f - windowRegion.getRegionHeight() / 2;
		resultStage.addActor(windowImg);

		Image labelResult = new Image(labelOkRegion, Scaling.none, 1, "imgWindow");
		labelResult.x = resultStage.width() / 2f - labelOkRegion.getRegionWidth() / 2;
		labelResult.y = resultStage.height() / 2f - labelOkRegion.getRegionHeight() / 2;
		resultStage.addActor(labelResult);

		Image buttonOK = new ResultCancelButton(this, okRegion, Scaling.none, 1, "btnCancel");
		buttonOK.x = 240 - windowRegion.getRegionWidth() / 2 + 20;
		buttonOK.y = 400 - windowRegion.getRegionHeight() / 2 + 40;
		resultStage.addActor(buttonOK);

	}

	private void drawMainStage() {
		// Reads the coin count from ItemStore every frame, so a changed balance shows on the next
		// draw. Drawing comes before act, so this frame's action updates appear on the next frame.
		NumberLabel coinNumLabel = (NumberLabel) mainStage.findActor("numCoin");
		coinNumLabel.setValue(ItemStore.coinCount);
		
		mainStage.draw();
		mainStage.act(Gdx.graphics.getDeltaTime());
		 
	}

	private void drawBuyStage() {

		NumberLabel quantityNumLabel = (NumberLabel) buyStage.findActor("numQuantity");
		quantityNumLabel.setValue(quantity);
		// Recomputed every frame, so any change to quantity or selectedIndex shows at once. For
		// example, index 1 with quantity 5 gives 1 * 5 = 5.
		total = quantity * unitPrices[selectedIndex];
		NumberLabel totalNumLabel = (NumberLabel) buyStage.findActor("numTotal");
		totalNumLabel.setValue(total);
		buyStage.draw();
		buyStage.act(Gdx.graphics.getDeltaTime());

	}

	/**
	 * Switches the game to play and flags the change. It leaves this screen's own state untouched.
	 */
	final void returnToGame() {
		game.setState(game.statePlay);
		game.setStateChanged(true);
	}

	/**
	 * Layers are drawn bottom to top. The not-enough window keeps the buy window visible beneath
	 * it. The result window sits on the main board alone. stateOverlay hands the whole frame to
	 * buyFlow, and an unlisted state draws nothing.
	 */
	public void render() {
		switch (state) {
			case stateMain:
				drawMainStage();
				break;
			case stateNotEnough:
				drawMainStage();
				drawBuyStage(); 
				notEnoughStage.draw();
				notEnoughStage.act(Gdx.graphics.getDeltaTime());
				break;
			case stateResult:
				drawMainStage();  
				resultStage.draw();
				resultStage.act(Gdx.graphics.getDeltaTime());
				break;
			case stateOverlay:
				buyFlow.render();
				break;
			case stateShopBoard:
 				drawMainStage();
				drawBuyStage();
				break;

		}
	}

	/**
	 * One stage takes input per state, so a window blocks the board beneath it. Only stateMain
	 * uses the multiplexer that includes the game. An unlisted value changes state but leaves
	 * input as it was.
	 */
	public void setState(byte state) {
		this.state = state;
		switch (state) {
			case stateMain:
				Gdx.input.setInputProcessor(inputProcessor);
				break;
			case stateNotEnough:
				Gdx.input.setInputProcessor(notEnoughStage);
				break;
			case stateResult:
				Gdx.input.setInputProcessor(resultStage);
				break;
			case stateOverlay:
				Gdx.input.setInputProcessor(buyFlow.mainStage);
				break;
			case stateShopBoard:
				Gdx.input.setInputProcessor(buyStage);
				break;

		}

	}

	/**
	 * Leaves the store from any state without resetting state or input.
	 */
	public void onBackPressed() {
		returnToGame();
	}

	/**
	 * Releases the atlases, stages and sound that initialize loaded. buyFlow is disposed only if
	 * it was created.
	 */
	public void dispose() {
		loadingAtlas.dispose();
		storeAtlas.dispose();
		storeLabelAtlas.dispose();
		num05Atlas.dispose();
		num07Atlas.dispose();
		buttonAtlas.dispose();
		mainStage.dispose();
		buyStage.dispose();
		notEnoughStage.dispose();
		resultStage.dispose();
		pickupSound.dispose();
		if (buyFlow != null) buyFlow.dispose();
	}

}
