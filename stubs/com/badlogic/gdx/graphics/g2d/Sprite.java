// Stand-in for the old libgdx (pre-0.9.7) Sprite: a region with its own position, scale (around its centre) and color.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class Sprite extends TextureRegion {
	private final Color color = new Color(1, 1, 1, 1);
	private float x, y;
	private final float originX, originY;
	private float scaleX = 1, scaleY = 1;

	public Sprite(TextureRegion region) {
		super(region.texture, region.regionX, region.regionY, region.regionWidth, region.regionHeight);
		originX = region.regionWidth / 2f;
		originY = region.regionHeight / 2f;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void scale(float amount) {
		scaleX += amount;
		scaleY += amount;
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public Color getColor() {
		return color;
	}

	public void draw(SpriteBatch batch) {
		// The sprite's color is never passed to the batch, and rotation is always 0; the real
		// Sprite draws with its own tint and rotation.
		batch.draw(this, x, y, originX, originY, getRegionWidth(), getRegionHeight(), scaleX, scaleY, 0);
	}
}
