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
		setFrameDelay(1);
		setFrames(17, 0);
	}

	// Reuses a free pooled effect or clones the template into an empty slot; the result is active
	public static Effect spawn(int templateIndex, float x, float y) {
		if (GameUtils.isEveryNth(2)) {
			for (int i = 0; i < GameAssets.actorArrayAlt.length; i++) {
				if (GameAssets.actorArrayAlt[i] == null) {
					GameAssets.actorArrayAlt[i] = (Effect) (GameAssets.actorArray[templateIndex].clone());
					GameAssets.actorArrayAlt[i].placeAt(x, y);
					return GameAssets.actorArrayAlt[i];
				} else if (!GameAssets.actorArrayAlt[i].isAlive()) {
					return GameAssets.actorArrayAlt[i].copyFromTemplateAt(templateIndex, x, y);
				}
			}
		} else {
			for (int i = GameAssets.actorArrayAlt.length - 1; i > 0; i--) {
				if (GameAssets.actorArrayAlt[i] == null) {
					GameAssets.actorArrayAlt[i] = (Effect) (GameAssets.actorArray[templateIndex].clone());
					GameAssets.actorArrayAlt[i].placeAt(x, y);
					return GameAssets.actorArrayAlt[i];
				} else if (!GameAssets.actorArrayAlt[i].isAlive()) {
					return GameAssets.actorArrayAlt[i].copyFromTemplateAt(templateIndex, x, y);
				}
			}
		}
		Effect[] newArray = new Effect[GameAssets.actorArrayAlt.length * 2]; //double array capacity
		for (int i = 0; i < GameAssets.actorArrayAlt.length; i++) {
			newArray[i] = GameAssets.actorArrayAlt[i];
		}
		GameAssets.actorArrayAlt = newArray;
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
		atlasRegions = GameAssets.actorArray[templateIndex].atlasRegions;
		regionName = GameAssets.actorArray[templateIndex].regionName;
		frameWidth = GameAssets.actorArray[templateIndex].frameWidth;
		frameHeight = GameAssets.actorArray[templateIndex].frameHeight;
		frameCount = GameAssets.actorArray[templateIndex].frameCount;
		frameDelay = GameAssets.actorArray[templateIndex].frameDelay;
		frameTimer = GameAssets.actorArray[templateIndex].frameTimer;
		currentFrame = GameAssets.actorArray[templateIndex].currentFrame;
		animationId = GameAssets.actorArray[templateIndex].animationId;
		animationRow = GameAssets.actorArray[templateIndex].animationRow;
		loopMode = GameAssets.actorArray[templateIndex].loopMode;
		offsetX = GameAssets.actorArray[templateIndex].offsetX;
		offsetY = GameAssets.actorArray[templateIndex].offsetY;
		drawWidth = GameAssets.actorArray[templateIndex].drawWidth;
		drawHeight = GameAssets.actorArray[templateIndex].drawHeight;
		flipX = GameAssets.actorArray[templateIndex].flipX;
		flipY = GameAssets.actorArray[templateIndex].flipY;
		tint = GameAssets.actorArray[templateIndex].tint;
		alpha = GameAssets.actorArray[templateIndex].alpha;
		scale = GameAssets.actorArray[templateIndex].scale;
		return this;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawAt(GameAssets.screen, x, y + GameAssets.currentStage);
	}
}
