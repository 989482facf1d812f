/*
 * A non-interactive actor that draws one texture region and falls down the screen, plus a static
 * pool that recycles these actors. obtain hands out a fresh or reused sprite from
 * GameAssets.fallingSpritePool. update moves the sprite each frame and marks it dead once it
 * passes below the screen. The owning effect then removes dead sprites from their scenery group so
 * obtain can reuse them.
 */
package app.effects;

import app.game.Game;
import app.game.GameAssets;
import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FallingSprite extends Actor {
	private TextureRegion region;
	/**
	 * 0 when the speed is 1 or less, otherwise 1; callers use it to pick the far or near scenery
	 * group.
	 */
	public int layer;
	private int speed;
	public boolean alive;

	public FallingSprite(TextureRegion textureRegion, int px, int py, int fallSpeed) {
		setAlive(true);
		region = textureRegion;
		x = px;
		y = py;
		speed = fallSpeed;
		if (speed <= 1) {
			layer = 0;
		} else {
			layer = 1;
		}

	}

	private FallingSprite reset(TextureRegion textureRegion, int px, int py, int fallSpeed) {
		setAlive(true);
		region = textureRegion;
		x = px;
		y = py;
		speed = fallSpeed;
		if (speed <= 1) {
			layer = 0;
		} else {
			layer = 1;
		}
		return this;
	}

	public void update(Game context) {
		// Death is flagged before the move, so a sprite still moves on the frame it dies; it dies
		// once y drops below minus the region width.
		if (y < -region.getRegionWidth()) {
			setAlive(false);
		}

		// While the game scrolls, the sprite falls its own speed plus the scroll speed, e.g. 2 + 3
		// = 5 units; otherwise it creeps down 1 unit per frame whatever its speed.
		if (context.scrolling) {
			y -= speed + context.scrollSpeed;
		} else {
			y -= 1;
		}

	}

	public static FallingSprite obtain(TextureRegion region, int px, int py, int speed) {

		// the pool is scanned forwards or backwards depending on the frame
		if (GameUtils.isEveryNth(2)) {
			// Either scan stops at the first empty slot, which gets a new sprite, or at the first
			// dead sprite, which is reset in place.
			for (int i = 0; i < GameAssets.fallingSpritePool.length; i++) {
				if (GameAssets.fallingSpritePool[i] == null) {
					GameAssets.fallingSpritePool[i] = new FallingSprite(region, px, py, speed);
					return GameAssets.fallingSpritePool[i];
				} else if (!GameAssets.fallingSpritePool[i].isAlive()) {
					return GameAssets.fallingSpritePool[i].reset(region, px, py, speed);
				}
			}
		} else {
			for (int i = (GameAssets.fallingSpritePool.length - 1); i >= 0; i--) {
				if (GameAssets.fallingSpritePool[i] == null) {
					GameAssets.fallingSpritePool[i] = new FallingSprite(region, px, py, speed);
					return GameAssets.fallingSpritePool[i];
				} else if (!GameAssets.fallingSpritePool[i].isAlive()) {
					return GameAssets.fallingSpritePool[i].reset(region, px, py, speed);
				}
			}
		}

		// With every slot alive, the pool doubles (e.g. 8 to 16) and the retry lands in the new
		// all-null upper half; growth relies on the pool having at least one slot.
		FallingSprite[] newArray = new FallingSprite[GameAssets.fallingSpritePool.length * 2];
		for (int i = 0; i < GameAssets.fallingSpritePool.length; i++) {
			newArray[i] = GameAssets.fallingSpritePool[i];
		}
		GameAssets.fallingSpritePool = newArray;
		return obtain(region, px, py, speed);
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, 1.0f * color.a);
		// The region's left edge sits half its width left of x, and its bottom sits half its
		// height above y.
		batch.draw(region, x - region.getRegionWidth() / 2, y + region.getRegionHeight() / 2);
	}

	public boolean isAlive() {
		return alive;
	}

	/**
	 * Returning null keeps the sprite from ever taking touch input.
	 */
	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
