package app.game;

import app.achievement.MenuScreen;
import app.actor.Enemy;
import app.actor.PlayerShip;
import app.data.StageData;
import app.game.hud.GameHud;
import app.game.overlay.ContinueScreen;
import app.game.overlay.PauseMenu;
import app.game.world.GameWorld;
import app.ui.screen.ShopScreen;
import app.util.AssetCache;
import app.util.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

/**
 * The play screen: the player, the enemies of the stage script, the HUD, and the overlays
 * (pause menu, continue countdown, shop) drawn over the play stage in their states.
 */
public class Game extends GameScreenBase {

	public final byte statePlay = 0;
	public final byte statePause = 1;
	public final byte stateContinue = 2;
	public final byte stateOver = 3;
	public final byte stateStore = 7;
	public byte state;
	// set when an overlay closes: the next update gives the input back to the play stage
	private boolean stateChanged;

	public PlayerShip player;
	public GameHud hud;
	public MessageManager messages;
	public PauseMenu pauseMenu;
	public ContinueScreen continueScreen;
	// the shop of the store state
	public ShopScreen screen;
	public StageScript script;
	public StageGroup stageGroup;

	// script cursor: the events and enemies with this id are due
	public int stageId;
	// shown by the debug HUD
	public int index;
	public boolean paused;
	// the ground scrolls by scrollSpeed each step
	public boolean scrolling;
	public int scrollSpeed;
	public boolean waitingMessage;
	// a time bomb is running
	public boolean timeFrozen;
	public int score, combo, killCount, enemyCount;
	public long elapsedMillis;

	public Game(GameApp app) {
		super(new Stage(480, 800, true), app, new AssetCache());
		setCatchBackKey(true);
	}

	@Override
	public void markFinished() {
		finished = true;
		GameAssets.screen = new GameWorld(new SpriteBatch());
		stageGroup = new StageGroup();
		stage.addActor(stageGroup);
		messages = new MessageManager(480, 800, true, this);
		pauseMenu = new PauseMenu(this);
		// the shop first: its StoreScreen creates the billing service that the continue screen's store uses
		screen = new ShopScreen(this);
		continueScreen = new ContinueScreen(this);
		script = new StageScript();
		StageData.clear();
		script.loadStage(GameAssets.controlType);
	}

	public void setState(byte state) {
		this.state = state;
	}

	public void setStateChanged(boolean changed) {
		stateChanged = changed;
	}

	@Override
	public void update(float deltaTime) {
		if (stateChanged) {
			stateChanged = false;
			if (state == statePlay) {
				setInputEnabled(true);
			}
		}
	}

	@Override
	public void render(float deltaTime) {
		super.render(deltaTime);
		messages.update();
		switch (state) {
		case statePause:
		case stateOver:
			pauseMenu.render();
			break;
		case stateContinue:
			continueScreen.render();
			break;
		case stateStore:
			screen.render();
			break;
		}
	}

	public void pauseGame() {
		showPauseMenu();
	}

	public void showPauseMenu() {
		setState(statePause);
		pauseMenu.state = pauseMenu.stateMenu;
		Gdx.input.setInputProcessor(pauseMenu.stage);
	}

	public void hidePauseMenu() {
		setState(statePlay);
		setStateChanged(true);
	}

	// The player paid to go on
	public void continueGame() {
		player.reset(false);
		setState(statePlay);
		setStateChanged(true);
	}

	// Leaves the pause menu's Retry and Quit on screen
	public void gameOver() {
		setState(stateOver);
		pauseMenu.state = pauseMenu.stateMenu;
	}

	public void returnToMenu() {
		AudioManager.stopMusic();
		AudioManager.loadMusic(GameAssets.titleMusicFile);
		transitionTo(new MenuScreen(getGame()), FadeOut.$(0.3f));
	}

	public void useBomb() {
		player.useBomb();
	}

	public void useScoreBomb() {
		player.useLaser();
	}

	public void useTimeBomb() {
		player.useMissile();
	}

	public void useShield() {
		player.useShield();
	}

	// Script event 1
	public void setOffset(int x, int y) {
	}

	// Script event 2
	public void setDifficulty(int difficulty) {
	}

	// Script event 10, action 2
	public void restartStage() {
	}

	// Script event 10, action 3
	public void clearStage() {
	}

	// The script hands over an enemy that is due
	public void spawnEnemy(Enemy enemy) {
	}

	// A homing missile leaves a trail point
	public void addTrail(float x, float y) {
	}

	@Override
	protected void onBackPressed() {
		if (state == statePlay) {
			pauseGame();
		}
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0.0f;
		runAction(FadeIn.$(0.3f));
	}

	@Override
	public void dispose2() {
		script.disposeEnemies();
		messages.dispose();
		pauseMenu.dispose();
		continueScreen.dispose();
		screen.dispose();
	}
}
