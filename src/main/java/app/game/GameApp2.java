package app.game;

public class GameApp2 extends GameApp {
	
	@Override
	public void create() {
		GameAssets.initGame();
		super.create();
	}

}
