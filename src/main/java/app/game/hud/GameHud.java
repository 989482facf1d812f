/*
 * Builds and updates the in-game heads-up display on the stage it shares with Game. build loads
 * the texture atlases and adds the board, the item, pause, skip and store buttons, the labels, the
 * number displays, the hp bar and the animated head as named actors. Each render call then runs
 * the refresh methods, which find those actors by name with findActor and copy the current player
 * and game values into them before the stage draws and acts. An item button missing at build time
 * is added by a later refresh once its count becomes positive, and dispose releases the atlases
 * loaded in build.
 */
package app.game.hud;

import app.game.Game;
import app.game.GameAssets;
import app.game.GameSettings;
import app.game.ItemStore;
import app.game.NumberLabel;
import app.game.ProgressBar;
import app.game.sprite.AnimatedSprite;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Scaling;

public class GameHud {
    /**
     * Regions cut from the atlases loaded in build; they stay valid only until dispose releases
     * those atlases.
     */
    private TextureRegion boardRegion;
    private TextureRegion hpLabelRegion;
    private TextureRegion scoreLabelRegion;
    private TextureRegion bombRegion;
    private TextureRegion timeRegion;
    private TextureRegion scoreRegion;
    private TextureRegion shieldRegion;
    private TextureRegion skipRegion;
    private TextureRegion storeRegion;
    private TextureRegion pauseRegion;
    /**
     * Wraps the hpBar region and is handed to the ProgressBar that refreshHpBar updates each
     * frame.
     */
    private Sprite hpBarSprite;
    /**
     * Kept as a field so dispose can release the atlas it was loaded from.
     */
    private AnimatedSprite headActor;

    /**
     * RGBA for a disabled look, grey at 0.4 alpha; used on buttons, and on count labels while time
     * is frozen or a shield is on.
     */
    private final float[] dimColor = new float[]{0.6f,0.6f,0.6f,0.4f};
    /**
     * Stage positions {x, y} of the four item buttons: index 0 bomb, 1 score bomb, 2 time bomb, 3
     * shield; x 5 is the left column and 395 the right.
     */
    private int[][] buttonPositions = new int[][]{
            {5,10},{5,140},{395,10},{395,140},
    };

    Game game;
    /**
     * Assigned from game.stage in build, so HUD actors and game actors live on one stage.
     */
    public Stage stage;

    /**
     * Each atlas loaded in build is held in a field so dispose can free it.
     */
    TextureAtlas hudAtlas;
    TextureAtlas menuTipsAtlas;
    TextureAtlas buttonAtlas;
    TextureAtlas scoreNumAtlas;
    TextureAtlas comboAtlas;
    TextureAtlas hitNumAtlas;
    TextureAtlas lifeNumAtlas;
    TextureAtlas numFontAtlas;
    /**
     * Builds the whole HUD at once, so the game's player and stage must already exist when this
     * runs.
     */
    public GameHud(Game parent) {
        this.game = parent;
        build();
    }

    /**
     * Adds the button and its count label only when the ship's bombs plus stored bombs are above
     * zero; the label's value is filled in by the next refreshItemButtons.
     */
    private void addBombButton(){
        if(game.player.bombs+ItemStore.bombCount>0){
            Image btnBomb = new BombButton(this, bombRegion, Scaling.none, 1, "btnBomb");
            btnBomb.x = buttonPositions[0][0];
            btnBomb.y = buttonPositions[0][1];
            stage.addActor(btnBomb);

            //btn bomb number
            AtlasRegion digitRegion = numFontAtlas.findRegion("num02");
            // The names btnBomb and numBombNum are the keys refreshItemButtons uses to find these
            // two actors again.
            NumberLabel numBombNum = new NumberLabel(digitRegion, 1, "numBombNum");
            // The count sits just inside the button's origin, e.g. at (11, 19) for the button at
            // (5, 10).
            numBombNum.x = buttonPositions[0][0]+6;
            numBombNum.y = buttonPositions[0][1]+9;

            stage.addActor(numBombNum);
        }
    }

    /**
     * Same pattern as addBombButton for score bombs, in slot 1 at (5, 140).
     */
    private void addScoreButton(){
        if(game.player.scoreBombs+ItemStore.bombScoreCount>0){
            Image btnScore = new ScoreButton(this, scoreRegion, Scaling.none, 1, "btnScore");
            btnScore.x = buttonPositions[1][0];
            btnScore.y = buttonPositions[1][1];
            stage.addActor(btnScore);

            //btn score number
            AtlasRegion digitRegion = numFontAtlas.findRegion("num02");
            NumberLabel numScoreNum = new NumberLabel(digitRegion, 1, "numScoreBombNum");
            numScoreNum.x = buttonPositions[1][0]+6;
            numScoreNum.y = buttonPositions[1][1]+8;

            stage.addActor(numScoreNum);
        }
    }

    /**
     * Time bomb variant, in slot 2 at (395, 10).
     */
    private void addTimeButton(){
        if(game.player.timeBombs+ItemStore.bombTimeCount>0){
            Image btnTime = new TimeButton(this, timeRegion, Scaling.none, 1, "btnTime");
            btnTime.x = buttonPositions[2][0];
            btnTime.y = buttonPositions[2][1];
            stage.addActor(btnTime);

            //btn time number
            AtlasRegion digitRegion = numFontAtlas.findRegion("num02");
            NumberLabel numTimeNum = new NumberLabel(digitRegion, 1, "numTimeBombNum");
            numTimeNum.x = buttonPositions[2][0]+8;
            numTimeNum.y = buttonPositions[2][1]+9;

            stage.addActor(numTimeNum);
        }
    }

    /**
     * Shield variant, in slot 3 at (395, 140).
     */
    private void addShieldButton(){
        if(game.player.shields+ItemStore.shieldCount>0){
            Image btnShield = new ShieldButton(this, shieldRegion, Scaling.none, 1, "btnShield");
            btnShield.x = buttonPositions[3][0];
            btnShield.y = buttonPositions[3][1];
            stage.addActor(btnShield);

            //btn shield number
            AtlasRegion digitRegion = numFontAtlas.findRegion("num02");
            NumberLabel numShieldNum = new NumberLabel(digitRegion, 1, "numShieldNum");
            numShieldNum.x = buttonPositions[3][0]+8;
            numShieldNum.y = buttonPositions[3][1]+9;

            stage.addActor(numShieldNum);
        }
    }

    /**
     * Runs every frame from refreshAll. For each item it adds the player's count to the ItemStore
     * count. If the button is on stage it updates the label and tint; if not, it tries to add the
     * button, so an item gained mid-game shows up on the next frame.
     */
    private void refreshItemButtons(){
        int shipCount,totalCount;

        //bomb
        Image btnBomb = (Image)stage.findActor("btnBomb");
        // Example: 0 bombs on the ship and 3 in the store give totalCount 3, shown at 0.8 alpha
        // with the button at full colour. A total of 0 hides the digits and dims the button, which
        // stays on stage.
        shipCount = game.player.bombs;
        totalCount = shipCount + ItemStore.bombCount;
        if(btnBomb!=null){
            // The label is always added together with its button, so finding the button means this
            // lookup finds the label too.
            NumberLabel numBombNum = (NumberLabel)stage.findActor("numBombNum");
            numBombNum.setValue(totalCount);

            if(totalCount<=0){
                numBombNum.color.set(1,1,1,0);  //invisible
            }else{
                numBombNum.color.set(1,1,1,0.8f); //visible
            }

            //dim the button
            if(totalCount<=0){
                btnBomb.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
            }else{
                btnBomb.color.set(1,1,1,1);
            }
        }else{
            addBombButton();
        }

        //score bomb
        Image btnScore = (Image)stage.findActor("btnScore");
        shipCount = game.player.scoreBombs;
        totalCount = shipCount + ItemStore.bombScoreCount;
        if(btnScore!=null){
            NumberLabel numScoreNum = (NumberLabel)stage.findActor("numScoreBombNum");
            numScoreNum.setValue(totalCount);

            if(totalCount<=0){
                numScoreNum.color.set(1,1,1,0);
            }else{
                numScoreNum.color.set(1,1,1,0.8f);
            }

            //dim the button
            if(totalCount<=0){
                btnScore.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
            }else{
                btnScore.color.set(1,1,1,1);
            }
        }else{
            addScoreButton();
        }

        //time bomb
        Image btnTime = (Image)stage.findActor("btnTime");
        shipCount = game.player.timeBombs;
        totalCount = shipCount + ItemStore.bombTimeCount;
        if(btnTime!=null){
            NumberLabel numTimeNum = (NumberLabel)stage.findActor("numTimeBombNum");
            numTimeNum.setValue(totalCount);
            // While time is frozen the button is dimmed even with bombs left, and a non-zero count
            // is dimmed rather than hidden.
            if(game.timeFrozen){
                if(totalCount<=0){
                    btnTime.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
                    numTimeNum.color.set(1,1,1,0);
                }else{
                    btnTime.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
                    numTimeNum.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
                }
            }else{
                if(totalCount<=0){
                    btnTime.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
                    numTimeNum.color.set(1,1,1,0);
                }else{
                    btnTime.color.set(1,1,1,1);
                    numTimeNum.color.set(1,1,1,0.8f);
                }
            }
        }else{
            addTimeButton();
        }

        //shield
        Image btnShield = (Image)stage.findActor("btnShield");
        shipCount = game.player.shields;
        totalCount = shipCount + ItemStore.shieldCount;
        if(btnShield!=null){
            NumberLabel numShieldNum = (NumberLabel)stage.findActor("numShieldNum");
            numShieldNum.setValue(totalCount);
            // Same rule as the time bomb, with an active shield taking the place of frozen time.
            if(game.player.shieldOn){
                if(totalCount<=0){
                    btnShield.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
                    numShieldNum.color.set(1,1,1,0);
                }else{
                    btnShield.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
                    numShieldNum.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
                }
            }else{
                if(totalCount<=0){
                    btnShield.color.set(dimColor[0],dimColor[1],dimColor[2],dimColor[3]);
                    numShieldNum.color.set(1,1,1,0);
                }else{
                    btnShield.color.set(1,1,1,1);
                    numShieldNum.color.set(1,1,1,0.8f);
                }
            }
        }else{
            addShieldButton();
        }
    }

    /**
     * The cast to int drops any fraction of life before display.
     */
    private void refreshLifeNumber(){
        ((NumberLabel)stage.findActor("numFontLife")).setValue((int)game.player.life);
    }

    /**
     * Passes health as a fraction of GameAssets.maxHealth to the actor named hpBar.
     */
    private void refreshHpBar(){
        ((ProgressBar)stage.findActor("hpBar")).setProgress(game.player.health/ GameAssets.maxHealth);
    }
    /**
     * Shows the combo digits and the hit image only while game.combo is above zero, and hides both
     * otherwise.
     */
    private void refreshCombo(){
        Image comboHit = (Image) stage.findActor("combo");
        NumberLabel numHitNum = (NumberLabel)stage.findActor("numFontHit");
        if(game.combo>0){
            numHitNum.visible = true;

            numHitNum.setValue(game.combo);
            comboHit.visible = true;
            // Places the image just after the digits and overlaps them by 15. With the label at x
            // 10 and a text width of 60, the image lands at x 55.
            comboHit.x = numHitNum.x + numHitNum.getTextWidth() - 15;
        }else{
            numHitNum.visible = false;
            comboHit.visible = false;
        }
    }
    private void refreshScoreNumber(){
        ((NumberLabel)stage.findActor("numFontScore")).setValue(game.score);
    }
    /**
     * Advances one frame per call and picks the animation from player state: 1 at or below 40
     * percent health, 0 otherwise while lives remain, 2 once life is zero.
     */
    private void refreshHead(){
        AnimatedSprite head = (AnimatedSprite) stage.findActor("head");
        head.advanceFrame();

        if(game.player.life>0){
            if((game.player.health/GameAssets.maxHealth)<=0.4){
                head.setAnimation(1);
            }else if(head.getAnimation() != 0){
                head.stopAnimation();
                head.setDirection(-1);
                head.setAnimation(0);
                head.startAnimation();
            }
        }else{
            // The guard makes the death setup run once; later calls only advance the frame.
            if(head.getAnimation()!=2){
                head.stopAnimation();
                head.setDirection(1);
                head.setFrames(5,0);
                head.setAnimation(2);
            }
        }
    }
    /**
     * The fps and gameIndex labels are created only in debug mode, so the lookups sit behind the
     * same flag build uses.
     */
    private void refreshDebugLabels(){
        if(GameSettings.debugMode){
            ((Label)stage.findActor("fps")).setText("fps: "+ Gdx.graphics.getFramesPerSecond());
            ((Label)stage.findActor("gameIndex")).setText("index: "+game.index);
        }
    }

    /**
     * Called once per frame by render before the stage is drawn, so every actor shows the current
     * state.
     */
    private void refreshAll(){
        refreshDebugLabels();
        refreshItemButtons();
        refreshScoreNumber();
        refreshHpBar();
        refreshLifeNumber();
        refreshCombo();
        refreshHead();
    }

    public void build() {
        int operator = GameUtils.operator;
        if(operator == GameUtils.operatorMobile || operator == GameUtils.operatorTelecom){
        }else if(operator == GameUtils.operatorUnicom){

        }

        stage = game.stage;

        // Each atlas is loaded from a pack file plus the directory holding its images;
        // language-specific packs come from GameSettings.languageDir under the UI directory.
        hudAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + "sceneUi"),
                Gdx.files.internal(GameAssets.uiDir));

        boardRegion = hudAtlas.findRegion("board");
        bombRegion = hudAtlas.findRegion("buttonBomb");
        scoreRegion = hudAtlas.findRegion("buttonScore");
        timeRegion = hudAtlas.findRegion("buttonTime");
        shieldRegion = hudAtlas.findRegion("buttonShield");
        pauseRegion = hudAtlas.findRegion("buttonPause");
        hpBarSprite = new Sprite(hudAtlas.findRegion("hpBar"));

        menuTipsAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "menuTips"),
                Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));

        scoreLabelRegion = menuTipsAtlas.findRegion("label-score");
        hpLabelRegion = menuTipsAtlas.findRegion("label-hp");
        storeRegion = menuTipsAtlas.findRegion("store");

        buttonAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "button"),
                Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));

        skipRegion = buttonAtlas.findRegion("buttonSkip");

        //graphics
        GameAssets.boardHeight = boardRegion.getRegionHeight();

        GameUtils.logDebug("GameData.boardHeight="+GameAssets.boardHeight);

        // The board height is published through GameAssets for other code. The board is a
        // HoldButton pinned to the top edge, at y = stage height minus its height.
        Image bg = new HoldButton(this, boardRegion, Scaling.none, 1, "bg");
        bg.x = 0;
        bg.y = stage.height() - boardRegion.getRegionHeight();
        // Added first, so it is drawn beneath every actor added after it.
        stage.addActor(bg);

        //add buttons
        numFontAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.fontDir+ "num02"),
                Gdx.files.internal(GameAssets.fontDir));
        // numFontAtlas has to be loaded before these calls, because each one reads its digit
        // region; refreshItemButtons may call them again later.
        addBombButton();
        addScoreButton();
        addTimeButton();
        addShieldButton();

        Image btnPause = new PauseButton(this, pauseRegion, Scaling.none, 1, "btnPause");
        // Placed from the top-right corner, 79 from the right edge and 62 below the top (-92 +
        // 30).
        btnPause.x = stage.width() - 79;
        btnPause.y = stage.height() - 92 + 30;
        stage.addActor(btnPause);

        // The skip button exists only at rank 0, the same rank at which the item buttons ignore
        // presses.
        if(GameAssets.rank == 0){
            Image btnSkip = new SkipButton(this, skipRegion, Scaling.none, 1, "btnPause");
            btnSkip.x = stage.width() - 90;
            btnSkip.y = stage.height() - 150;
            stage.addActor(btnSkip);
        }

        //store button
        if(GameSettings.qualityLevel == 2 ||
                GameSettings.qualityLevel == 3){
            // The store button is added only at quality level 2 or 3.
            Image btnStore = new StoreButton(this, storeRegion, Scaling.none, 1, "btnStore");
            btnStore.x = stage.width() - 185;
            btnStore.y = stage.height() - 88;
            stage.addActor(btnStore);
        }

        //score label
        Image imgScore = new Image(scoreLabelRegion, Scaling.none, 1, "bg");
        imgScore.x = 92;
        imgScore.y = stage.height()-30-3;
        stage.addActor(imgScore);

        //score number
        scoreNumAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.fontDir+ "num08"),
                Gdx.files.internal(GameAssets.fontDir));

        AtlasRegion scoreNumTexture = scoreNumAtlas.findRegion("num08");
        // Named numFontScore, the key refreshScoreNumber uses, and seeded with the current score
        // so the first frame is already right.
        NumberLabel numScore = new NumberLabel(scoreNumTexture, 8, "numFontScore");
        numScore.x = 155;
        numScore.y = stage.height()-37;
        numScore.setValue(game.score);

        stage.addActor(numScore);


        //hp label
        Image imgHp = new Image(hpLabelRegion, Scaling.none, 1, "bg");
        imgHp.x =  93;
        imgHp.y = stage.height() - 100 + 30;
        stage.addActor(imgHp);


        //hp bar
        ProgressBar hpBar = new ProgressBar("hpBar", null ,hpBarSprite);
        hpBar.x = 149;
        hpBar.y = stage.height() - 100 + 26;
        stage.addActor(hpBar);

        //Game hit
        comboAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "menuTips"),
                Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));

        // The hit image and its number both sit at two thirds of the stage height at 0.7 alpha;
        // refreshCombo toggles them and moves the image after the digits.
        Image comboHit = new Image(comboAtlas.findRegion("hit"), Scaling.none, 1, "combo");
        comboHit.x = stage.width() / 10;
        comboHit.y = stage.height() * 2 / 3;
        comboHit.color.a = 0.7f;
        stage.addActor(comboHit);

        hitNumAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.fontDir+ "num03"),
                Gdx.files.internal(GameAssets.fontDir));

        AtlasRegion hitNumTexture = hitNumAtlas.findRegion("num03");
        NumberLabel numHit = new NumberLabel(hitNumTexture, 8, "numFontHit");
        numHit.x = 10;
        numHit.y = stage.height() * 2 / 3;
        numHit.color.a = 0.7f;
        stage.addActor(numHit);

        //life number
        lifeNumAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.fontDir+ "num09"),
                Gdx.files.internal(GameAssets.fontDir));

        AtlasRegion lifeNumTexture = lifeNumAtlas.findRegion("num09");
        NumberLabel numFontLife = new NumberLabel(lifeNumTexture, 1, "numFontLife");
        numFontLife.x = stage.width() - 119;
        numFontLife.y = stage.height() - 32;
        numFontLife.setValue((int)game.player.life); //update per frame
        stage.addActor(numFontLife);

        // The countdown label exists only on the last rank and reuses the hit digit region. It
        // starts at x -119, left of the stage, until setCountdown moves it.
        if(GameAssets.rank==GameAssets.lastRank){
            NumberLabel countdown = new NumberLabel(hitNumTexture, 1, "countdown");
            countdown.x = -119;
            countdown.y = stage.height() - 100;
            stage.addActor(countdown);
        }

        //head
        headActor = new AnimatedSprite(GameAssets.uiDir,
                GameUtils.loadTextureAtlas(GameAssets.uiDir,"head"), "head");
        // Fixed at (55, 760) and looping; refreshHead changes its animation each frame.
        headActor.x = 55;
        headActor.y = 760;
        headActor.loop = true;
        headActor.startAnimation();
        stage.addActor(headActor);

        if(GameSettings.debugMode){

            // Debug labels stack near the bottom right: fps at twice the label height minus 10,
            // index one label height lower.
            BitmapFont font = new BitmapFont(
                    Gdx.files.internal("data/fonts/arial-15.fnt"),
                    GameUtils.loadTextureRegion("data/fonts/arial-15.png"), false);
            Label labelFps = new Label("fps: 0", new LabelStyle(font, Color.WHITE),"fps");
            labelFps.x = stage.width()-200;
            labelFps.y = (labelFps.height*2)-10;
            stage.addActor(labelFps);

            Label labelIndex = new Label("index: 0", new LabelStyle(font, Color.WHITE),"gameIndex");
            labelIndex.x = stage.width()-200;
            labelIndex.y = labelFps.height-10;
            stage.addActor(labelIndex);
        }

    }

    /**
     * Only valid on the last rank, where build created the countdown label. A negative value parks
     * it at x -999, off the stage; any other value shows it at (450, 650), so setCountdown(5)
     * displays 5 there.
     */
    public void setCountdown(int value){
        NumberLabel numCountdown = (NumberLabel)stage.findActor("countdown");
        if(value<0){
            numCountdown.x = -999;
        }else{
            numCountdown.x = 450;
        }
        numCountdown.y = 650;
        numCountdown.setValue(value);
    }

    /**
     * Refreshes every HUD actor from game state, draws the stage, then advances actions by the
     * frame's delta time, so action changes made this frame show on the next draw.
     */
    public void render() {
        refreshAll();

        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
    }

    /**
     * Frees each atlas loaded in build plus the head's atlas; the regions and sprites cut from
     * them must not be drawn after this.
     */
    public void dispose(){
        hudAtlas.dispose();
        menuTipsAtlas.dispose();
        buttonAtlas.dispose();
        scoreNumAtlas.dispose();
        comboAtlas.dispose();
        hitNumAtlas.dispose();
        lifeNumAtlas.dispose();
        numFontAtlas.dispose();
        headActor.atlas.dispose();
    }
}
