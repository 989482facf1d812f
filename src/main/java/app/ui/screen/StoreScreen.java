/*
 * Builds and drives a coin store UI made of four 480x800 scene2d stages: main, confirm, fail and
 * wait. A byte state picks which stage receives input. Either constructor calls loadAssets, which
 * loads the atlases and then builds every stage. Only the ShopScreen constructor creates the
 * static BillingService and registers a BillingObserver, and purchaseCoins uses that static
 * service. Button actors call back into purchaseCoins or setState, and render draws only the main
 * stage whatever the state.
 */
package app.ui.screen;

import com.android.billing.BillingService;
import com.android.billing.ResponseHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import app.game.GameAssets;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.NumberLabel;
import app.game.overlay.ContinueScreen;
import app.util.GameUtils;
import obvetec.main.ch.ad.RaidenAndroid;

public class StoreScreen {

    // billing
    public static BillingObserver purchaseObserver;

    /**
     * These atlases are kept as fields so dispose can release them. The regions below are looked
     * up from them in loadAssets and belong to their atlas textures.
     */
    TextureAtlas buttonAtlas;
    TextureAtlas loadingAtlas;
    TextureAtlas storeLabelAtlas;
    TextureRegion price1Region;
    TextureRegion price2Region;
    TextureRegion price3Region;
    TextureRegion price4Region;
    TextureRegion freeCoinRegion;
    TextureRegion coinBgRegion;
    TextureRegion coinRegion;
    TextureRegion bgRegion;
    TextureRegion okRegion;
    TextureRegion cancelRegion;
    TextureRegion tipWindowRegion;
    TextureRegion okLabelRegion;
    TextureRegion failLabelRegion;
    TextureRegion waitRegion;

    /**
     * The current state, one of the STATE_ constants. Java's default makes it 0 (STATE_MAIN), but
     * input is only routed to a stage once setState runs.
     */
    public byte state;

    /**
     * These are final fields with constant initializers, so they count as compile-time constants
     * and can serve as case labels in setState and render.
     */
    public final byte STATE_MAIN = 0;//主窗口,显示button等UI
    public final byte STATE_CONFIRM = 1;//confirm窗口
    public final byte STATE_FAIL = 2;//fail窗口，购买失败
    public final byte STATE_WAIT = 3;//wait窗口，等待购买成功

    public Stage mainStage;
    public Stage confirmStage;
    public Stage failStage;
    public Stage waitStage;

    /**
     * Which of parentMenu and owner is set depends on the constructor used; the other stays null.
     * CancelButton checks owner first.
     */
    ContinueScreen parentMenu;
    ShopScreen owner;
    /**
     * Holds the coin amount passed to the latest purchaseCoins call, shared across instances
     * because it is static. It is written before the request is sent, even for counts that match
     * no product.
     */
    public static int pendingCoins;
    public static BillingService billingService;

    /**
     * Coin amounts for the four tiers. purchaseCoins switches on the same literal values 10, 25,
     * 60 and 100.
     */
    public final int PRICE_TIER_1 = 10;
    public final int PRICE_TIER_2 = 25;
    public final int PRICE_TIER_3 = 60;
    public final int PRICE_TIER_4 = 100;

    /**
     * Builds the UI only. purchaseObserver and billingService keep whatever an earlier
     * ShopScreen-based instance assigned, or stay null.
     */
    public StoreScreen(ContinueScreen parent) {
        parentMenu = parent;
        loadAssets();
    }

    public StoreScreen(ShopScreen shopScreen) {
        owner = shopScreen;
        loadAssets();

        // The observer receives the activity's dialog handler. It is registered with
        // ResponseHandler before the support check runs.
        purchaseObserver = new BillingObserver(this, RaidenAndroid.dialogHandler);
        billingService = new BillingService();
        billingService.setContext(RaidenAndroid.activity);
        ResponseHandler.register(purchaseObserver);
        // An unsupported result is only logged. The store UI stays up, and purchaseCoins still
        // sends requests afterwards.
        if (!billingService.checkBillingSupported()) {
            GameUtils.logDebug("DIALOG_CANNOT_CONNECT_ID");
        }
    }

    /**
     * Records the state and points libgdx input at the matching stage, so only that stage's actors
     * get touches. A value outside 0 to 3 updates state but leaves the input processor as it was.
     */
    void setState(byte state) {
        this.state = state;

        switch (state) {
            case STATE_MAIN:
                Gdx.input.setInputProcessor(mainStage);
                break;

            case STATE_CONFIRM:
                Gdx.input.setInputProcessor(confirmStage);
                break;

            case STATE_FAIL:
                Gdx.input.setInputProcessor(failStage);
                break;

            case STATE_WAIT:
                Gdx.input.setInputProcessor(waitStage);
                break;

        }
    }

    /**
     * Maps a coin count to one of four product ids and asks billingService to purchase it, passing
     * null as the second argument. For example, 25 requests the second gold product. Any other
     * count sends nothing but still overwrites pendingCoins.
     */
    void purchaseCoins(int count) {
        pendingCoins = count;
        switch (count) {
            case 10:
                billingService.requestPurchase("obvetec.main.ch.ad_gold_0001", null);
                break;
            case 25:
                billingService.requestPurchase("obvetec.main.ch.ad_gold_0002", null);
                break;
            case 60:
                billingService.requestPurchase("obvetec.main.ch.ad_gold_0003", null);
                break;
            case 100:
                billingService.requestPurchase("obvetec.main.ch.ad_gold_0004", null);
                break;
        }
    }

    private void buildMainStage() {
        // Every stage is built at a fixed 480 by 800 size. All literal coordinates below assume
        // that space, with y measured up from the bottom.
        mainStage = new Stage(480, 800, true);

        Image bg = new Image(bgRegion, Scaling.none, 1, "actor");
        bg.x = 0;
        bg.y = 0;
        mainStage.addActor(bg);

        //按钮
        Image cancelButton = new CancelButton(this, cancelRegion, Scaling.none, 1, "btnCancel");
        // Right-aligned: x is 480 minus the button's preferred width, so the button's right edge
        // touches the stage edge, 10 units above the bottom.
        cancelButton.x = 480 - cancelButton.getPrefWidth();
        cancelButton.y = 10;
        mainStage.addActor(cancelButton);

        // display current number of coins an user has
        Image coinBg = new Image(coinBgRegion, Scaling.none, 1, "imgCoinBg");
        // Centered horizontally using integer half-width. For a 200-wide region, x = 240 - 100 =
        // 140.
        coinBg.x = mainStage.width() / 2 - coinBgRegion.getRegionWidth() / 2;
        coinBg.y = 660;
        mainStage.addActor(coinBg);

        Image coinImage = new Image(coinRegion, Scaling.none, 1, "imgCoin");
        coinImage.x = 160;
        coinImage.y = 665;
        mainStage.addActor(coinImage);

        //显示点数
        TextureRegion isbnRegion = new TextureAtlas(Gdx.files.internal(new StringBuilder().append(GameAssets.fontDir).append("num05").toString()),
                Gdx.files.internal(GameAssets.fontDir)).findRegion("num05");
        // drawMainStage finds this label by the name numCoin, so that id must stay the same in
        // both places.
        NumberLabel coinLabel = new NumberLabel(isbnRegion, 8, "numCoin");
        coinLabel.x = 210;
        coinLabel.y = 682;
        mainStage.addActor(coinLabel);

        Image freeCoinButton = new FreeCoinButton(this, freeCoinRegion, Scaling.none, 1, "btnFreecoin");
        // The free coin button is added only when GameSettings.textureQuality is 2. For any other
        // value it is created but never placed on the stage.
        switch (GameSettings.textureQuality) {
            case 2:
                freeCoinButton.x = 140;
                freeCoinButton.y = 105;
                mainStage.addActor(freeCoinButton);
                break;
        }

        // order 10 coins
        Image buy10Button = new Buy10CoinsButton(this, price1Region, Scaling.none, 1, "btnPrice");
        // All four price buttons take x from price3Region's width, so they share one left edge.
        // Their y steps down by 120 each: 560, 440, 320, 200.
        buy10Button.x = 240 - price3Region.getRegionWidth() / 2;
        buy10Button.y = 560;
        mainStage.addActor(buy10Button);

        // order 25 coins
        Image buy25Button = new Buy25CoinsButton(this, price2Region, Scaling.none, 1, "btnPrice");
        buy25Button.x = 240 - price3Region.getRegionWidth() / 2;
        buy25Button.y = 440;
        mainStage.addActor(buy25Button);

        // order 60 coins
        Image buy60Button = new Buy60CoinsButton(this, price3Region, Scaling.none, 1, "btnPrice");
        buy60Button.x = 240 - price3Region.getRegionWidth() / 2;
        buy60Button.y = 320;
        mainStage.addActor(buy60Button);

        // order 100 coins
        Image buy100Button = new Buy100CoinsButton(this, price4Region, Scaling.none, 1, "btnPrice");
        buy100Button.x = 240 - price3Region.getRegionWidth() / 2;
        buy100Button.y = 200;
        mainStage.addActor(buy100Button);
    }

    private void buildConfirmStage() {
        confirmStage = new Stage(480, 800, true);

        Image tipWindow = new Image(tipWindowRegion, Scaling.none, 1, "imgWindow");
        // The window and its label are both centered by subtracting half of their region size from
        // the stage midpoint, so the label sits over the window's middle.
        tipWindow.x = confirmStage.width() / 2 - tipWindowRegion.getRegionWidth() / 2;
        tipWindow.y = confirmStage.height() / 2 - tipWindowRegion.getRegionHeight() / 2;
        confirmStage.addActor(tipWindow);

        Image okLabel = new Image(okLabelRegion, Scaling.none, 1, "imgWindow");
        okLabel.x = confirmStage.width() / 2 - okLabelRegion.getRegionWidth() / 2;
        okLabel.y = confirmStage.height() / 2 - okLabelRegion.getRegionHeight() / 2;
        confirmStage.addActor(okLabel);

        Image resetButton = new ResetStateButton(this, okRegion, Scaling.none, 1, "btnCancel");
        // The button's lower-left corner lands on the window's lower-left corner. The literals 240
        // and 400 equal half of 480 and half of 800.
        resetButton.x = 240 - tipWindowRegion.getRegionWidth() / 2;
        resetButton.y = 400 - tipWindowRegion.getRegionHeight() / 2;
        confirmStage.addActor(resetButton);
    }

    private void buildFailStage() {
        failStage = new Stage(480, 800, true);

        Image tipWindow = new Image(tipWindowRegion, Scaling.none, 1, "imgWindow");
        tipWindow.x = failStage.width() / 2 - tipWindowRegion.getRegionWidth() / 2;
        tipWindow.y = failStage.height() / 2 - tipWindowRegion.getRegionHeight() / 2;
        failStage.addActor(tipWindow);

        Image failLabel = new Image(failLabelRegion, Scaling.none, 1, "imgWindow");
        failLabel.x = failStage.width() / 2 - failLabelRegion.getRegionWidth() / 2;
        failLabel.y = failStage.height() / 2 - failLabelRegion.getRegionHeight() / 2;
        failStage.addActor(failLabel);

        Image resumeButton = new ResumeButton(this, okRegion, Scaling.none, 1, "btnCancel");
        // Uses the same placement as the confirm stage's button, at the window's lower-left
        // corner.
        resumeButton.x = 240 - tipWindowRegion.getRegionWidth() / 2;
        resumeButton.y = 400 - tipWindowRegion.getRegionHeight() / 2;
        failStage.addActor(resumeButton);
    }

    /**
     * The wait stage holds no button, so while it has input, touches reach no actor. Leaving that
     * state needs a setState call from elsewhere.
     */
    private void buildWaitStage() {
        waitStage = new Stage(480, 800, true);

        Image tipWindow = new Image(tipWindowRegion, Scaling.none, 1, "imgWindow");
        tipWindow.x = waitStage.width() / 2 - tipWindowRegion.getRegionWidth() / 2;
        tipWindow.y = waitStage.height() / 2 - tipWindowRegion.getRegionHeight() / 2;
        waitStage.addActor(tipWindow);

        Image waitLabel = new Image(waitRegion, Scaling.none, 1, "imgWindow");
        waitLabel.x = waitStage.width() / 2 - waitRegion.getRegionWidth() / 2;
        waitLabel.y = waitStage.height() / 2 - waitRegion.getRegionHeight() / 2;
        waitStage.addActor(waitLabel);
    }

    /**
     * Refreshes the coin label from ItemStore.coinCount on every call. It draws before acting, so
     * changes made by act appear on the next frame's draw.
     */
    private void drawMainStage() {
        //更新数据
        //更新coin数量
        NumberLabel label = (NumberLabel) mainStage.findActor("numCoin");
        label.setValue(ItemStore.coinCount);
        mainStage.draw();
        mainStage.act(Gdx.graphics.getDeltaTime());
    }

    /**
     * Loads the atlases before building the stages, because every build method reads the regions
     * assigned here. Calling it again rebuilds all four stages.
     */
    public void loadAssets() {
        loadingAtlas = new TextureAtlas(Gdx.files.internal(new StringBuilder().append(GameAssets.uiDir).append("loading").toString()),
                Gdx.files.internal(GameAssets.uiDir));
        bgRegion = loadingAtlas.findRegion("loadingBg");

        buttonAtlas = new TextureAtlas(Gdx.files.internal(new StringBuilder().append(GameAssets.uiDir).append(GameSettings.languageDir).append("button").toString()),
                Gdx.files.internal(new StringBuilder().append(GameAssets.uiDir).append(GameSettings.languageDir).toString()));
        okRegion = buttonAtlas.findRegion("buttonOk");
        cancelRegion = buttonAtlas.findRegion("buttonCancel");

        // The coin, window and coin-background regions come straight from uiDir, not from the
        // language folder.
        TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(new StringBuilder().append(GameAssets.uiDir).append("store").toString()),
                Gdx.files.internal(GameAssets.uiDir));
        coinRegion = atlas.findRegion("coin");
        tipWindowRegion = atlas.findRegion("button-tipwindows");
        coinBgRegion = atlas.findRegion("coinBg");

        // The free coin, price and status label images come from the languageDir subfolder,
        // matching the button atlas above.
        storeLabelAtlas = new TextureAtlas(Gdx.files.internal(new StringBuilder().append(GameAssets.uiDir).append(GameSettings.languageDir).append("storeLabel").toString()),
                Gdx.files.internal(new StringBuilder().append(GameAssets.uiDir).append(GameSettings.languageDir).toString()));
        freeCoinRegion = storeLabelAtlas.findRegion("button-freecoin");
        price1Region = storeLabelAtlas.findRegion("button-price1");
        price2Region = storeLabelAtlas.findRegion("button-price2");
        price3Region = storeLabelAtlas.findRegion("button-price3");
        price4Region = storeLabelAtlas.findRegion("button-price4");
        okLabelRegion = storeLabelAtlas.findRegion("label-ok");
        failLabelRegion = storeLabelAtlas.findRegion("label-fail");
        waitRegion = storeLabelAtlas.findRegion("label-waiting");

        // build stage after load assets
        buildMainStage();
        buildConfirmStage();
        buildFailStage();
        buildWaitStage();
    }

    /**
     * Every branch draws the main stage only. The confirm, fail and wait stages receive input
     * through setState but are not drawn by this method.
     */
    public void render() {
        switch (state) {
            case STATE_MAIN:
                drawMainStage();
                break;

            case STATE_CONFIRM:
                drawMainStage();
                break;

            case STATE_FAIL:
                drawMainStage();
                break;

            case STATE_WAIT:
                drawMainStage();
                break;
        }
    }

    /**
     * Releases the loading, button and store label atlases. Regions taken from them must not be
     * drawn after this call.
     */
    public void dispose() {
        loadingAtlas.dispose();
        buttonAtlas.dispose();
        storeLabelAtlas.dispose();
    }

}
