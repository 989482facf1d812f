/*
 * Shows the end-of-stage results over the game on a separate 480x800 stage: a dimmed backdrop and
 * board, then rank, kill percentage, clear time, score, stars and a continue button revealed in
 * timed steps. The constructor only loads atlases and the star sound. buildLayout must run next to
 * create the actors and reset the phase; after that, update is called once per frame to advance
 * phases by frame count, and render draws and animates the stage. dispose releases the atlases,
 * stage and sound.
 */
package app.game.hud;

import app.game.Game;
import app.game.GameAssets;
import app.game.GameSettings;
import app.game.NumberLabel;
import app.util.AudioManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

public class ResultDialog {

	private TextureAtlas pauseAtlas;

	private TextureAtlas num06Atlas;

	private TextureAtlas num07Atlas;

	private TextureAtlas rankAtlas;

	private TextureAtlas labelAtlas;

	public Stage stage;

	private Image rankLabel;

	private Image uploadButton;

	private Image continueButton;

	private Image clearLabel;

	private Image percentLabel;

	/**
	 * Baseline y of the rank row; the other rows are offsets below it, e.g. the kill percentage
	 * sits at 600 - (160 + 60) + 3 = 383.
	 */
	int topY = 600;

	int rowHeight = 160;

	int rowSpacing = 60;

	private Image[] starImages;

	private Image[] starBgImages;

	private Image killLabel;

	private Image bossDownLabel;

	private Image secondLabel;

	private Image scoreLabel;

	private Sound starSound;

	/**
	 * Frame wait between reveal steps; update waits four times as long after phase 1 and half as
	 * long (integer 2) after phase 4.
	 */
	private int stepFrames = 5;

	/**
	 * Frames spent in the current phase, reset by showPhase and incremented at the end of every
	 * update.
	 */
	private int frameCounter;

	private NumberLabel rankNumber;

	private NumberLabel percentNumber;

	private NumberLabel secondNumber;

	private NumberLabel scoreNumber;

	/**
	 * Reveal step from 0 to 5; update has no case for 5, so the dialog stays there.
	 */
	private int phase;

	/**
	 * Package-visible so ContinueButton can call transitionTo; also supplies the kill, enemy,
	 * time, score and player figures for the layout.
	 */
	Game game;

	public ResultDialog(Game game) {
		this.game = game;
		loadAssets();
	}

	// Each phase adds the next group of actors to the stage; phase 0 shows nothing yet.
	private void showPhase(int newPhase) {
		// Resetting here gives every phase a fresh wait in update.
		this.frameCounter = 0;
		this.phase = newPhase;
		switch (this.phase) {
		case 1:
			this.stage.addActor(this.rankLabel);
			this.stage.addActor(this.rankNumber);
			this.stage.addActor(this.clearLabel);
			break;
		case 2:
			// Phases 2 to 4 each play the star sound, one chime per statistic row.
			AudioManager.playSound(this.starSound);
			this.stage.addActor(this.killLabel);
			this.stage.addActor(this.percentNumber);
			this.stage.addActor(this.percentLabel);
			break;
		case 3:
			AudioManager.playSound(this.starSound);
			this.stage.addActor(this.bossDownLabel);
			this.stage.addActor(this.secondNumber);
			this.stage.addActor(this.secondLabel);
			break;
		case 4:
			AudioManager.playSound(this.starSound);
			this.stage.addActor(this.scoreLabel);
			this.stage.addActor(this.scoreNumber);
			break;
		case 5:
			this.stage.addActor(this.continueButton);
			int i;
			// Backgrounds go in before stars, so earned stars draw over their empty slots because
			// the stage draws in add order.
			for (i = 0; i < this.starBgImages.length; i++) {
				this.stage.addActor(this.starBgImages[i]);
			}
			for (i = 0; i < this.starImages.length; i++) {
				this.stage.addActor(this.starImages[i]);
			}
			break;
		}
	}

	private void loadAssets() {
		// All x and y values below are in this stage's 480x800 units.
		this.stage = new Stage(480.0F, 800.0F, true);

		this.pauseAtlas = new TextureAtlas(Gdx.files.internal(new StringBuilder(String.valueOf(GameAssets.uiDir)).append("pauseBg")
				.toString()), Gdx.files.internal(GameAssets.uiDir));

		this.num06Atlas = new TextureAtlas(Gdx.files.internal(new StringBuilder(String.valueOf(GameAssets.fontDir)).append("num06")
				.toString()), Gdx.files.internal(GameAssets.fontDir));

		this.num07Atlas = new TextureAtlas(Gdx.files.internal(new StringBuilder(String.valueOf(GameAssets.fontDir)).append("num07")
				.toString()), Gdx.files.internal(GameAssets.fontDir));

		this.rankAtlas = new TextureAtlas(Gdx.files.internal(new StringBuilder(String.valueOf(GameAssets.uiDir)).append("rankClear")
				.toString()), Gdx.files.internal(GameAssets.uiDir));

		// The label atlas comes from a language subfolder, so its text images follow
		// GameSettings.languageDir; buildLayout shifts some of them when that is "en/".
		this.labelAtlas = new TextureAtlas(Gdx.files.internal(new StringBuilder(String.valueOf(GameAssets.uiDir)).append(GameSettings.languageDir)
				.append("rankClearLabel").toString()), Gdx.files.internal(new StringBuilder(String.valueOf(GameAssets.uiDir)).append(GameSettings.languageDir)
						.toString()));

		this.starSound = AudioManager.loadSound("star.ogg");
	}

	public void buildLayout() {
		AtlasRegion bgRegion = this.pauseAtlas.findRegion("pauseBg");
		AtlasRegion num06Region = this.num06Atlas.findRegion("num06");
		AtlasRegion num07Region = this.num07Atlas.findRegion("num07");
		AtlasRegion boardRegion = this.rankAtlas.findRegion("board");

		Image bg = new Image(bgRegion, Scaling.none, 1, "bg");
		bg.x = 0.0F;
		bg.y = 0.0F;
		// Added at once at 70% opacity, so the game stays faintly visible before any phase runs.
		bg.color.a = 0.7F;
		this.stage.addActor(bg);

		this.rankNumber = new NumberLabel(num06Region, 1, "numFontRank");
		if (GameSettings.languageDir.equals("en/")) {
			this.rankNumber.x = 236.0F;
			this.rankNumber.y = this.topY;
		} else {
			this.rankNumber.x = 245.0F;
			this.rankNumber.y = this.topY;
		}
		// Starts fully transparent with a one-second FadeIn, which plays once showPhase(1) adds it
		// to the stage.
		this.rankNumber.color.a = 0.0F;
		this.rankNumber.action(FadeIn.$(1.0F));
		this.rankNumber.setValue(GameAssets.rank);

		this.percentNumber = new NumberLabel(num07Region, 1, "numFontPercent");
		this.percentNumber.x = 205.0F;
		this.percentNumber.y = (this.topY - (this.rowHeight + this.rowSpacing) + 3);
		// Truncated integer percentage: 17 kills of 20 gives 85. An enemyCount of 0 throws
		// ArithmeticException.
		this.percentNumber.setValue(this.game.killCount * 100 / this.game.enemyCount);

		this.secondNumber = new NumberLabel(num07Region, 1, "numFontSecond");
		this.secondNumber.x = 200.0F;
		// Works out to 600 - 320 - 10 = 270, the same row as secondLabel.
		this.secondNumber.y = (this.topY - (this.rowSpacing + 100) * 2 - 10);
		// Whole seconds, truncated: 44,900 ms shows 44.
		this.secondNumber.setValue((int) (this.game.elapsedMillis / 1000L));

		this.scoreNumber = new NumberLabel(num07Region, 1, "numFontScore");
		this.scoreNumber.x = 210.0F;
		this.scoreNumber.y = (this.topY - 417);
		this.scoreNumber.setValue(this.game.score);

		Image board = new Image(boardRegion, Scaling.none, 1, "bg");
		board.x = 50.0F;
		board.y = 150.0F;
		this.stage.addActor(board);

		this.rankLabel = new Image(this.labelAtlas.findRegion("lableRank"), Scaling.none, 1, "lableRank");
		if (GameSettings.languageDir.equals("en/")) {
			this.rankLabel.x = 101.0F;
			this.rankLabel.y = (this.topY - 5);
		} else {
			this.rankLabel.x = 115.0F;
			this.rankLabel.y = this.topY;
		}
		this.rankLabel.color.a = 0.0F;
		this.rankLabel.action(FadeIn.$(1.0F));

		this.clearLabel = new Image(this.labelAtlas.findRegion("lableClear"), Scaling.none, 1, "lableClear");
		if (GameSettings.languageDir.equals("en/")) {
			this.clearLabel.x = 251.0F;
			this.clearLabel.y = (this.topY - 5);
		} else {
			this.clearLabel.x = 275.0F;
			this.clearLabel.y = (this.topY - 10);
		}
		this.clearLabel.color.a = 0.0F;
		this.clearLabel.action(FadeIn.$(1.0F));

		TextureRegion killRegion = this.labelAtlas.findRegion("lableKill");
		this.killLabel = new Image(killRegion, Scaling.none, 1, "lableKill");
		// Centres the label on x = 215 by subtracting half its region width.
		this.killLabel.x = (215 - killRegion.getRegionWidth() / 2);
		this.killLabel.y = (this.topY - 175);

		this.percentLabel = new Image(this.rankAtlas.findRegion("lablePercent"), Scaling.none, 1, "lablePercent");
		// Placed after the digits' width, so setValue must already have run; a longer number
		// pushes the percent sign right.
		this.percentLabel.x = (190.0F + this.percentNumber.getTextWidth());
		this.percentLabel.y = (this.topY - (this.rowHeight + this.rowSpacing));

		TextureRegion bossDownRegion = this.labelAtlas.findRegion("lableBossdown");
		this.bossDownLabel = new Image(bossDownRegion, Scaling.none, 1, "lableBossdown");
		this.bossDownLabel.x = (220 - bossDownRegion.getRegionWidth() / 2);
		this.bossDownLabel.y = (this.topY - 230 - this.rowSpacing);

		this.secondLabel = new Image(this.labelAtlas.findRegion("lableSecond"), Scaling.none, 1, "lableSecond");
		this.secondLabel.x = (200.0F + this.secondNumber.getTextWidth());
		this.secondLabel.y = ((this.topY - (this.rowSpacing + 105) * 2));

		TextureRegion scoreRegion = this.labelAtlas.findRegion("lableScore");
		this.scoreLabel = new Image(scoreRegion, Scaling.none, 1, "lableScore");
		if (GameSettings.languageDir.equals("en/")) {
			this.scoreLabel.x = (210 - scoreRegion.getRegionWidth() / 2);
			this.scoreLabel.y = (this.topY - 377);
		} else {
			this.scoreLabel.x = (210 - scoreRegion.getRegionWidth() / 2);
			this.scoreLabel.y = (this.topY - 386);
		}

		// Star slots run down from y = 435 in 50-unit steps: 435, 385, 335, 285.
		int startY = this.topY - 165;
		this.starBgImages = new Image[4];
		for (int i = 0; i < this.starBgImages.length; i++) {
			AtlasRegion regionStarBg = this.rankAtlas.findRegion("starBg");
			this.starBgImages[i] = new Image(regionStarBg, Scaling.none, 1, "starBg");
			this.starBgImages[i].x = 350.0F;
			this.starBgImages[i].y = (startY - i * 50);
		}
		// One star for clearing, plus one for each goal reached
		int starCount = 1;
		// The same truncated percentage as displayed; it must exceed 80, so exactly 80 earns
		// nothing.
		if (this.game.killCount * 100 / this.game.enemyCount > 80) {
			starCount++;
		}
		// Whole seconds under 45; 45,999 ms truncates to 45 and fails.
		if (this.game.elapsedMillis / 1000L < 45L) {
			starCount++;
		}
		// Met when the player has lost at most one life from GameAssets.startLives.
		if (this.game.player.life >= GameAssets.startLives - 1.0F) {
			starCount++;
		}
		// Between 1 and 4 stars, placed from the top slot down, so they cover the first starCount
		// backgrounds.
		this.starImages = new Image[starCount];
		for (int i = 0; i < this.starImages.length; i++) {
			AtlasRegion regionStar = this.rankAtlas.findRegion("star");
			this.starImages[i] = new Image(regionStar, Scaling.none, 1, "star");
			this.starImages[i].x = 350.0F;
			this.starImages[i].y = (startY - i * 50);
		}
		TextureRegion uploadRegion = this.labelAtlas.findRegion("btnUpload");
		this.uploadButton = new UploadButton(this,uploadRegion, Scaling.none, 1, "btnUpload");
		this.uploadButton.x = (120 - uploadRegion.getRegionWidth() / 2);
		this.uploadButton.y = 50.0F;

		TextureRegion continueRegion = this.labelAtlas.findRegion("btnContinue");
		this.continueButton = new ContinueButton(this,continueRegion, Scaling.none, 1, "btnContinue");
		this.continueButton.x = (240 - continueRegion.getRegionWidth() / 2);
		this.continueButton.y = 50.0F;

		// Phase 0 with the counter at zero: rank appears on the seventh update, when the counter
		// reaches 6 > 5.
		showPhase(0);
	}

	public void update() {
		switch (this.phase) {
		case 0:
			if (this.frameCounter > this.stepFrames) {
				showPhase(1);
			}
			break;
		case 1:
			if (this.frameCounter > this.stepFrames * 4) {
				showPhase(2);
			}
			break;
		case 2:
			if (this.frameCounter > this.stepFrames) {
				showPhase(3);
			}
			break;
		case 3:
			if (this.frameCounter > this.stepFrames) {
				showPhase(4);
			}
			break;
		case 4:
			if (this.frameCounter > this.stepFrames / 2) {
				showPhase(5);
			}
			break;
		}
		// Incremented after the check, so right after a phase change the next call already sees 1.
		this.frameCounter++;
	}

	public void render() {
		// Draws before acting, so this frame's action changes, such as fade alpha, show on the
		// next frame.
		this.stage.draw();
		this.stage.act(Gdx.graphics.getDeltaTime());
	}

	public void dispose() {
		// Images still hold regions from these atlases, so render must not run after dispose.
		this.pauseAtlas.dispose();
		this.num06Atlas.dispose();
		this.num07Atlas.dispose();
		this.rankAtlas.dispose();
		this.labelAtlas.dispose();
		this.stage.dispose();
		this.starSound.dispose();
	}
}
