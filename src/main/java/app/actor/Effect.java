/*
 * Hands out pooled explosion effects. spawn either clones a template from
 * GameAssets.explosionTemplates into an empty slot of GameAssets.explosionPool, or reactivates a
 * dead pooled effect and copies the template's sprite state onto it. When no slot is free, spawn
 * doubles the pool. draw renders the effect through the shared world with the global vertical draw
 * offset.
 */
package app.actor;

import app.game.GameAssets;
import app.game.sprite.AnimatedSprite;
import app.util.GameUtils;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Effect extends AnimatedSprite {

	public String label;
	public byte lane; 

	public Effect(String name, TextureAtlas atlas, String regionId) {
		super(name, atlas, regionId);
		// Template defaults are a frame delay of 1 and a frame count of 17.
		setFrameDelay(1);
		setFrames(17, 0);
	}

	// Reuses a free pooled effect or clones the template into an empty slot; the result is active
	public static Effect spawn(int templateIndex, float x, float y) {
		// The scan direction alternates with GameUtils.isEveryNth(2), and the first null or dead
		// slot met in that direction is used.
		if (GameUtils.isEveryNth(2)) {
			for (int i = 0; i < GameAssets.explosionPool.length; i++) {
				if (GameAssets.explosionPool[i] == null) {
					// placeAt only activates and positions the clone, so its animation state is
					// whatever the clone carries.
					GameAssets.explosionPool[i] = (Effect) (GameAssets.explosionTemplates[templateIndex].clone());
					GameAssets.explosionPool[i].placeAt(x, y);
					return GameAssets.explosionPool[i];
				} else if (!GameAssets.explosionPool[i].isAlive()) {
					// The animation fields are overwritten from the template, so a recycled effect
					// restarts from the template's frame and timer rather than where it stopped.
					return GameAssets.explosionPool[i].copyFromTemplateAt(templateIndex, x, y);
				}
			}
		} else {
			for (int i = GameAssets.explosionPool.length - 1; i > 0; i--) {
				if (GameAssets.explosionPool[i] == null) {
					GameAssets.explosionPool[i] = (Effect) (GameAssets.explosionTemplates[templateIndex].clone());
					GameAssets.explosionPool[i].placeAt(x, y);
					return GameAssets.explosionPool[i];
				} else if (!GameAssets.explosionPool[i].isAlive()) {
					return GameAssets.explosionPool[i].copyFromTemplateAt(templateIndex, x, y);
				}
			}
		}
		// This is reached only when every scanned slot holds a live effect. Old entries keep their
		// indices and the new upper half is null, so the retry succeeds. For example, a full pool
		// of 8 becomes 16, and the retry fills index 8 or 15 depending on direction.
		Effect[] newArray = new Effect[GameAssets.explosionPool.length * 2]; //double array capacity
		for (int i = 0; i < GameAssets.explosionPool.length; i++) {
			newArray[i] = GameAssets.explosionPool[i];
		}
		GameAssets.explosionPool = newArray;
		return spawn(templateIndex, x, y);
	}

	private Effect placeAt(float x, float y) {
		setAlive(true);
		setLocation(x, y);
		return this;
	}

	private Effect copyFromTemplateAt(int templateIndex, float x, float y) {
		setAlive(true);
		setLocation(x, y);
		atlasRegions = GameAssets.explosionTemplates[templateIndex].atlasRegions;
		regionName = GameAssets.explosionTemplates[templateIndex].regionName;
		frameWidth = GameAssets.explosionTemplates[templateIndex].frameWidth;
		frameHeight = GameAssets.explosionTemplates[templateIndex].frameHeight;
		frameCount = GameAssets.explosionTemplates[templateIndex].frameCount;
		frameDelay = GameAssets.explosionTemplates[templateIndex].frameDelay;
		frameTimer = GameAssets.explosionTemplates[templateIndex].frameTimer;
		currentFrame = GameAssets.explosionTemplates[templateIndex].currentFrame;
		animationId = GameAssets.explosionTemplates[templateIndex].animationId;
		animationRow = GameAssets.explosionTemplates[templateIndex].animationRow;
		playDirection = GameAssets.explosionTemplates[templateIndex].playDirection;
		offsetX = GameAssets.explosionTemplates[templateIndex].offsetX;
		offsetY = GameAssets.explosionTemplates[templateIndex].offsetY;
		drawWidth = GameAssets.explosionTemplates[templateIndex].drawWidth;
		drawHeight = GameAssets.explosionTemplates[templateIndex].drawHeight;
		flipX = GameAssets.explosionTemplates[templateIndex].flipX;
		flipY = GameAssets.explosionTemplates[templateIndex].flipY;
		tint = GameAssets.explosionTemplates[templateIndex].tint;
		alpha = GameAssets.explosionTemplates[templateIndex].alpha;
		scale = GameAssets.explosionTemplates[templateIndex].scale;
		return this;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// batch and parentAlpha are ignored, and y is shifted by GameAssets.drawOffsetY.
		drawAt(GameAssets.world, x, y + GameAssets.drawOffsetY);
	}
}
