/*
 * A non-interactive actor that draws one texture region tinted by the actor's colour.
 */
package app.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RegionActor extends Actor {
	private TextureRegion region;

	public RegionActor(TextureRegion region) {
		this.region = region;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, 1.0f * color.a);
		// The left edge sits half the region width left of x, and the bottom sits half its height
		// above y.
		batch.draw(region, x - region.getRegionWidth() / 2, y + region.getRegionHeight() / 2);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

}
