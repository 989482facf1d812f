// Stand-in for the old libgdx (pre-0.9.7) scene2d.ui Image: an actor showing a region, sized to it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Actor {
	private final TextureRegion region;

	/**
	 * scaling and align are ignored here; the real Image uses them to size and place the region.
	 */
	public Image(TextureRegion region, Scaling scaling, int align, String name) {
		super(name);
		this.region = region;
		width = getPrefWidth();
		height = region == null ? 0 : region.getRegionHeight();
	}

	public float getPrefWidth() {
		return region == null ? 0 : region.getRegionWidth();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (region != null) {
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
		}
	}

	@Override
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}
}
