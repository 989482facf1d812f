/*
 * Shows a page built from three scene2d stages on a 480 by 800 canvas: a main page with start and
 * continue buttons, a dialog page, and an alert page whose back button returns to the main page.
 * setState chooses which stage takes input, and render draws the stage for the current state.
 * Starting marks the game activated and saves that. Continuing, or pressing back, stops music and
 * fades to a loading screen for a fresh game.
 */
package app.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import app.game.Game;
import app.game.GameAssets;
import app.game.GamePrefs;
import app.game.GameSettings;
import app.achievement.LoadingScreen;
import app.util.AudioManager;

public class StageScreen {
	public Game game;
	public Stage mainStage;
	public Stage overlayStage;
	public Stage dialogStage;
	public Stage alertStage;

	/**
	 * Defaults to stateMain, so the main page draws at once, but no stage receives input until
	 * setState is called.
	 */
	public byte state;
	public final byte stateMain = 0;
	public final byte stateDialog = 1;
	public final byte stateAlert = 2;
	public final byte stateOverlay = 3;

	public StageScreen(Game game) {
		this.game = game;
		buildStages();
	}

	final void setState(byte state) {
		this.state = state;
		switch (state) {
			case stateMain:
				Gdx.input.setInputProcessor(this.mainStage);
				break;
			case stateDialog:
				Gdx.input.setInputProcessor(this.dialogStage);
				break;
			case stateAlert:
				Gdx.input.setInputProcessor(this.alertStage);
				break;
			case stateOverlay:
				Gdx.input.setInputProcessor(this.overlayStage);
				break;
		}
	}

	TextureAtlas actAtlas;
	TextureAtlas buttonAtlas;

	private void buildStages(){
		mainStage = new Stage(480f, 800f, true);
		dialogStage = new Stage(480f, 800f, true);
		alertStage = new Stage(480f, 800f, true);

		actAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + "act"), Gdx.files.internal(GameAssets.uiDir));
		TextureRegion bgRegion = actAtlas.findRegion("act");
		Image bgImg = new Image(bgRegion, Scaling.none, 1, "act");
		bgImg.x = 0f;
		bgImg.y = 0f;
		mainStage.addActor(bgImg);

		buttonAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "button"), Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));
		TextureRegion okRegion = buttonAtlas.findRegion("buttonOk");
		TextureRegion cancelRegion = buttonAtlas.findRegion("buttonCancel");

		// Start uses the OK graphic at the bottom left. Continue uses the Cancel graphic,
		// right-aligned 5 in from the edge, so a 200-wide button gets x = 275.
		Image btnCancel = new StartGameButton(this, okRegion, Scaling.none, 1, "btnCancel");
		btnCancel.x = 5f;
		btnCancel.y = 10f;
		mainStage.addActor(btnCancel);

		Image btnContinue = new ContinueButton(this, cancelRegion, Scaling.none, 1, "btnCancel");
		btnContinue.x = 480f - btnContinue.getPrefWidth() - 5f;
		btnContinue.y = 10f;
		mainStage.addActor(btnContinue);

		Image cancelButtonDialog = new ExitButton(this, okRegion, Scaling.none, 1, "btnCancel");
		cancelButtonDialog.x = 5f;
		cancelButtonDialog.y = 10f;
		dialogStage.addActor(cancelButtonDialog);

		Image cancelButtonAlert = new BackButton(this, okRegion, Scaling.none, 1, "btnCancel");
		cancelButtonAlert.x = 5f;
		cancelButtonAlert.y = 10f;
		alertStage.addActor(cancelButtonAlert);
	}

	final void goToNextScreen() {
		AudioManager.stopMusic();
		// A new Game is built for the LoadingScreen, so play starts over rather than resuming. The
		// switch fades out over 0.3 seconds.
		game.transitionTo(new LoadingScreen(game.getGame(), new Game(game.getGame())), FadeOut.$(0.3f));
	}

	final void startGame() {
		GameSettings.activated = true;
		GamePrefs.saveActivation();
		game.setState((byte) 0);
		game.setStateChanged(true);
	}
	
	public void render(){
		switch (state) {
			case stateMain:
				// Each state draws its stage and then advances that stage's actions by the frame
				// time.
				mainStage.draw();
				mainStage.act(Gdx.graphics.getDeltaTime());
				break;
			case stateDialog:
				dialogStage.draw();
				dialogStage.act(Gdx.graphics.getDeltaTime());
				break;
			case stateAlert:
				alertStage.draw();
				alertStage.act(Gdx.graphics.getDeltaTime());
				break;
			case stateOverlay:
				mainStage.draw();
				mainStage.act(Gdx.graphics.getDeltaTime());
				overlayStage.draw();
				overlayStage.act(Gdx.graphics.getDeltaTime());
				break;

		}
	}

	public void onBackPressed() {
		goToNextScreen();
	}

	/**
	 * Releases both atlases and the three stages built in buildStages.
	 */
	public void dispose() {
		buttonAtlas.dispose();
		actAtlas.dispose();
		mainStage.dispose();
		dialogStage.dispose();
		alertStage.dispose();
	}
}
