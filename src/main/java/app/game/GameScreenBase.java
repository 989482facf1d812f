/*
 * Base screen that clears the background and acts and draws a scene2d Stage each frame. Input goes
 * through a multiplexer holding the stage and then the screen itself, which handles BACK and MENU
 * key releases. Transitions and scripted actions run as actions on the stage root, and a
 * transition turns input off before its action starts. Back and menu key capture is switched off
 * at construction and reapplied from stored flags on resume.
 */
package app.game;

import app.util.AssetCache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class GameScreenBase extends InputAdapter implements GameScreen {
	private GameApp game;
	private InputMultiplexer inputMultiplexer;
	private AssetCache assetCache;
	private boolean catchBackKey;
	private boolean catchMenuKey;
	public Stage stage;
	/**
	 * Only create() sets this, so a subclass that overrides create must call it or isCreated stays
	 * false.
	 */
	protected boolean created;
	protected Color clearColor;
	
	public GameScreenBase(Stage stage, GameApp game, AssetCache assetCache){
		init(stage, game, assetCache);
	}
	
	@Override
	public void create() {
		created = true;
		
	}

	@Override
	public void update(float deltaTime) {
		
	}

	public void setGame(GameApp game){
		this.game = game;
	}
	
	public void transitionTo(final GameScreen nextScreen, Action action){
		setInputEnabled(false);
		// The ScreenSwitchListener built from this screen and nextScreen becomes the action's
		// completion listener, so it is reached only after the action ends on the stage root.
		stage.getRoot().action(action.setCompletionListener(new ScreenSwitchListener(this, nextScreen)));
		
	}
	
	public void clearScreen(Color color){
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
	}
	
	public void runAction(Action action){
		stage.getRoot().action(action.setCompletionListener(new InputRestoreListener(this)));
	}
	
	protected void init(Stage stage,GameApp game,AssetCache assetCache){
		clearColor = Color.BLACK;
		setGame(game);
		this.stage = stage;
		// The stage is listed first, so its actors can consume an event before it reaches this
		// screen's keyUp.
		inputMultiplexer = new InputMultiplexer(stage,this);
		this.assetCache = assetCache;
		
		Gdx.input.setCatchBackKey(false);
		Gdx.input.setCatchMenuKey(false);
	}
	
	public void setInputEnabled(boolean enabled){
		// Passing false sets the processor to null, which detaches all input until this is called
		// again with true.
		Gdx.input.setInputProcessor(enabled ?  getInputMultiplexer():null);
	}
	
	@Override
	public void render(float deltaTime) {
		clearBackground();
		stage.act(deltaTime);
		stage.draw();
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	protected void setCatchBackKey(boolean catchBackKey){
		this.catchBackKey = catchBackKey;
		Gdx.input.setCatchBackKey(this.catchBackKey);
	}
	
	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		// Reapplies the stored capture flags to Gdx.input.
		Gdx.input.setCatchBackKey(catchBackKey);
		Gdx.input.setCatchMenuKey(catchMenuKey);
	}

	@Override 
	public boolean keyUp(int keycode) {
		switch (keycode) {
		case Input.Keys.BACK:
			onBackPressed();
			break;
		case Input.Keys.MENU:
			onMenuPressed();
			break;
		}
		// Back and menu are handled here, but the result still comes from InputAdapter, which
		// returns false.
		return super.keyUp(keycode);
	}
	
	protected void onBackPressed(){
		
	}
	
	protected void onMenuPressed(){
		
	}
	
	

	@Override
	public boolean isCreated() {
		return created;
	}

	public GameApp getGame() {
		return this.game;
	}
	
	public void clearBackground(){
		clearScreen(clearColor);
	}
	
	
	protected InputMultiplexer getInputMultiplexer(){
		return inputMultiplexer;
	}
	
	
	

	

}
