package app.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The enemies of the stage scripts: Enemy's routes, fire and hooks as they are.
 */
public class BasicEnemy extends Enemy {

	/**
	 * Passes the name, atlas and region straight to Enemy.
	 */
	public BasicEnemy(String name, TextureAtlas atlas, String regionId) {
		super(name, atlas, regionId);
	}
}
