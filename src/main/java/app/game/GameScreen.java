/*
 * Lifecycle contract for a game screen: create, per-frame update and render, resize, pause,
 * resume, show, dispose and a created flag.
 */
package app.game;

public interface GameScreen {

	public void create();
	
	public void update(float deltaTime);
	
	public void render(float deltaTime);
	
	public void resize(int width, int height);
	
	public void pause();
	
	public void resume();
	
	public void dispose();
	
	public void show();
	
	public boolean isCreated();
	
}
