/*
 * A pause overlay with retry and quit buttons that can swap itself for a quit confirmation. The
 * state decides what render draws: the pause stage in menu state, or only the ConfirmDialog stage
 * in quit state. update moves one step forward from the current state. showGameOver starts the
 * game-over music and returns the menu to its menu state.
 */
package app.game.overlay;

import app.game.Game;
import app.game.GameAssets;
import app.game.GameSettings;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 *  暂停游戏弹出菜单界面
 */
public class PauseMenu {
	public final byte stateMenu = 0;
	public final byte stateQuit = 1;

	public byte state;

	public Game game;

	public Stage stage;

	private TextureAtlas pauseBgAtlas;
	private TextureAtlas buttonAtlas;

	private ConfirmDialog quitDialog;

	public PauseMenu (Game game) {
		this.game = game;
		buildStage();
	}

	private void buildStage () {
		pauseBgAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + "pauseBg"), Gdx.files.internal(GameAssets.uiDir));
		TextureRegion pauseBgRegion = pauseBgAtlas.findRegion("pauseBg");

		buttonAtlas = new TextureAtlas(Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir + "button"), Gdx.files.internal(GameAssets.uiDir + GameSettings.languageDir));
		TextureRegion retryButtonRegion = buttonAtlas.findRegion("buttonRetry");
		TextureRegion quitButtonRegion = buttonAtlas.findRegion("buttonQuit");

		stage = new Stage(480, 800, true);
		Image bgActor = new Image(pauseBgRegion, Scaling.none, 1, "bg");
		bgActor.x = 0;
		bgActor.y = 0;
		// The 70% opaque backdrop lets the game show through.
		bgActor.color.a = 0.7f;
		stage.addActor(bgActor);

		RetryButton btnRetry = new RetryButton(this, retryButtonRegion, Scaling.none, 1, "btnResume");
		btnRetry.x = stage.width()/2 - retryButtonRegion.getRegionWidth()/2;
		// Retry sits at half the stage height plus its own height, for example 400 + h. Quit sits
		// one sixth of the stage, about 133 units, lower.
		btnRetry.y = (3.0f*stage.height()/6.0f) + retryButtonRegion.getRegionHeight();
		stage.addActor(btnRetry);

		QuitButton btnQuit = new QuitButton(this, quitButtonRegion, Scaling.none, 1, "btnOption");
		btnQuit.x = stage.width()/2 - quitButtonRegion.getRegionWidth()/2;
		btnQuit.y = (2.0f*stage.height()/6.0f) + quitButtonRegion.getRegionHeight();
		stage.addActor(btnQuit);
	}

	private void playGameOver () {
		AudioManager.stopMusic();
		AudioManager.loadMusic("gameover.ogg");
		AudioManager.playMusic(false);
		game.gameOver();
	}

	/**
	 * Builds a fresh ConfirmDialog on every call. The multiplexer offers touches to its stage
	 * before the game.
	 */
	final void openQuitDialog () {
		state = stateQuit;
		quitDialog = new ConfirmDialog(game);
		Gdx.input.setInputProcessor(new InputMultiplexer(quitDialog.stage, game));
	}

	public void showGameOver () {
		// Music and game-over handling run first. Menu state then makes render draw the retry and
		// quit stage.
		playGameOver();
		state = stateMenu;
	}

	public void render () {
		switch (state) {
		case stateMenu:
			stage.draw();
			stage.act(Gdx.graphics.getDeltaTime());
			break;
		case stateQuit:
			quitDialog.stage.draw();
			quitDialog.stage.act(Gdx.graphics.getDeltaTime());
			break;
		}
	}

	public void update () {
		// In menu state, a call opens the quit dialog. The next call, now in quit state, accepts
		// it and returns to the menu.
		switch (state) {
		case stateMenu:
			openQuitDialog();
			break;
		case stateQuit:
			quitDialog.onOk();
			break;
		}
	}

	public void dispose () {
		pauseBgAtlas.dispose();
		buttonAtlas.dispose();
	}
}
