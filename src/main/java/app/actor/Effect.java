package app.actor;

import app.game.GameAssets;
import app.game.sprite.AnimatedSprite;
import app.util.GameUtils;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Effect extends AnimatedSprite {

	public String label;
	public byte lane; 

	public Effect(String name, TextureAtlas atlas, String atlas_id) {
		super(name, atlas, atlas_id);
		setFrameDelay(1);
		setFrames(17, 0);
	}

	// Reuses a free pooled effect or clones the template into an empty slot; the result is active
	public static Effect spawnShot(int something_seems_to_be_missing, float x, float y) {
		if (GameUtils.isEveryNth(2)) {
			for (int counterA = 0; counterA < GameAssets.explosionPool.length; counterA++) {
				if (GameAssets.explosionPool[counterA] == null) {
					GameAssets.explosionPool[counterA] = (Effect) (GameAssets.explosionTemplates[something_seems_to_be_missing].clone());
					GameAssets.explosionPool[counterA].placeAt(x, y);
					return GameAssets.explosionPool[counterA];
				} else if (!GameAssets.explosionPool[counterA].isAlive()) {
					return GameAssets.explosionPool[counterA].copyFromTemplateAt( something_seems_to_be_missing, x, y);
				}
			}
		} else {
			for (int counterA = GameAssets.explosionPool.length - 1; counterA > 0; counterA--) {
				if (GameAssets.explosionPool[counterA] == null) {
					GameAssets.explosionPool[counterA] = (Effect) (GameAssets.explosionTemplates[something_seems_to_be_missing].clone());
					GameAssets.explosionPool[counterA].placeAt(x, y);
					return GameAssets.explosionPool[counterA];
				} else if (!GameAssets.explosionPool[counterA].isAlive()) {
					return GameAssets.explosionPool[counterA].copyFromTemplateAt( something_seems_to_be_missing, x, y);
				}
			}
		}
		Effect[] arrayB = new Effect[GameAssets.explosionPool.length * 2]; //double array capacity
		for (int counterA = 0; counterA < GameAssets.explosionPool.length; counterA++) {
			arrayB[counterA] = GameAssets.explosionPool[counterA];
		}
		GameAssets.explosionPool = arrayB;
		return spawnShot(something_seems_to_be_missing, x, y);
	}

	private Effect placeAt(float x, float y) {
		setAlive(true);
		setLocation(x, y);
		return this;
	}

	private Effect copyFromTemplateAt(int something_seems_to_be_missing, float x, float y) {
		setAlive(true);
		setLocation(x, y);
		atlasRegions = GameAssets.explosionTemplates[something_seems_to_be_missing].atlasRegions;
		regionName = GameAssets.explosionTemplates[something_seems_to_be_missing].regionName;
		frameWidth = GameAssets.explosionTemplates[something_seems_to_be_missing].frameWidth;
		frameHeight = GameAssets.explosionTemplates[something_seems_to_be_missing].frameHeight;
		frameCount = GameAssets.explosionTemplates[something_seems_to_be_missing].frameCount;
		frameDelay = GameAssets.explosionTemplates[something_seems_to_be_missing].frameDelay;
		frameTimer = GameAssets.explosionTemplates[something_seems_to_be_missing].frameTimer;
		currentFrame = GameAssets.explosionTemplates[something_seems_to_be_missing].currentFrame;
		animationId = GameAssets.explosionTemplates[something_seems_to_be_missing].animationId;
		animationRow = GameAssets.explosionTemplates[something_seems_to_be_missing].animationRow;
		playDirection = GameAssets.explosionTemplates[something_seems_to_be_missing].playDirection;
		offsetX = GameAssets.explosionTemplates[something_seems_to_be_missing].offsetX;
		offsetY = GameAssets.explosionTemplates[something_seems_to_be_missing].offsetY;
		drawWidth = GameAssets.explosionTemplates[something_seems_to_be_missing].drawWidth;
		drawHeight = GameAssets.explosionTemplates[something_seems_to_be_missing].drawHeight;
		flipX = GameAssets.explosionTemplates[something_seems_to_be_missing].flipX;
		flipY = GameAssets.explosionTemplates[something_seems_to_be_missing].flipY;
		tint = GameAssets.explosionTemplates[something_seems_to_be_missing].tint;
		alpha = GameAssets.explosionTemplates[something_seems_to_be_missing].alpha;
		scale = GameAssets.explosionTemplates[something_seems_to_be_missing].scale;
		return this;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawAt(GameAssets.world, x, y + GameAssets.drawOffsetY);
	}
}
