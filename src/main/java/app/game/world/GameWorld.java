package app.game.world;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * What the sprites draw through (GameAssets.world): the batch of the play screen.
 */
public class GameWorld {

	/**
	 * Sprites set this batch's colour in drawAt and leave it set.
	 */
	public SpriteBatch batch;

	public GameWorld(SpriteBatch batch) {
		this.batch = batch;
	}
}
