/*
 * Spawns drifting cloud sprites at random intervals and moves them down each frame. The
 * constructor loads the scene atlas and picks a spawn interval from the screen width. On each
 * call, update counts frames and calls spawnCloud once or twice when the count reaches the
 * interval. It then steps every sprite in the far and near scenery groups and drops those that
 * report dead. Sprites come from the shared FallingSprite pool, and each sprite's layer decides
 * which group it joins.
 */
package app.effects;

import app.game.Game;
import app.game.GameAssets;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CloudEffect {
	TextureAtlas atlas;
	private TextureRegion cloudRegion;
	private TextureRegion cloud3Region;
	private TextureRegion cloud2Region;
	private int timer;
	private int interval;

	public CloudEffect() {
		atlas = new TextureAtlas(Gdx.files.internal(GameAssets.effectDir + "sceneEffect"),
				Gdx.files.internal(GameAssets.effectDir));
		cloudRegion = atlas.findRegion("cloud");
		cloud3Region = atlas.findRegion("cloud3");
		cloud2Region = atlas.findRegion("cloud2");
		if (Gdx.graphics.getWidth() < 480) {
			interval = 400;
		} else {
			interval = 250;
		}
	}

	private void spawnCloud() {
		int r = GameUtils.randomInt(0, 100);
		TextureRegion region;
		// r spans 0..100: values 0–30 pick cloud2, 31–60 pick cloud3 and 61–100 pick the plain
		// cloud.
		if (r <= 30) {
			region = cloud2Region;
		} else if (r > 30 && r <= 60) {
			region = cloud3Region;
		} else {
			region = cloudRegion;
		}
		// x spreads a third of the region width past each side of the 480-wide field, y starts
		// half a region above 800, and a speed of 1 lands in layer 0 while 2 or 3 land in layer 1.
		FallingSprite cloud = FallingSprite.obtain(region,
				GameUtils.randomInt(-region.getRegionWidth() / 3, 480 + region.getRegionWidth() / 3),
				800 + region.getRegionHeight() / 2, GameUtils.randomInt(1, 3));
		switch (cloud.layer) {
			case 0:
				GameAssets.farSceneryGroup.addActor(cloud);
				break;
			case 1:
				GameAssets.nearSceneryGroup.addActor(cloud);
				break;
		}

	}

	public void dispose() {
		atlas.dispose();
	}

	public void update(Game context) {
		// timer resets on the call where it equals interval, so with interval 250 a burst comes
		// every 251 calls; r from 61 to 100 gives one cloud, and 0 to 60 gives two.
		if (timer >= interval) {// every interval updates a random number of clouds appears
			timer = 0;
			int r = GameUtils.randomInt(0, 100);
			if (r > 60) {
				spawnCloud();// 出现一个云
			} else {
				spawnCloud();
				spawnCloud();
			}
		} else {
			timer++;
		}

		// 更新身后的的云
		int i;
		for (i = 0; i < GameAssets.farSceneryGroup.getActors().size(); i++) {
			FallingSprite c = (FallingSprite) GameAssets.farSceneryGroup.getActors().get(i);
			c.update(context);
			if (!c.alive) {
				GameAssets.farSceneryGroup.removeActor(c);
				// Stepping back keeps the actor that shifts into slot i from being skipped after
				// the removal.
				i--;
			}
		}
		for (i = 0; i < GameAssets.nearSceneryGroup.getActors().size(); i++) {
			FallingSprite c = (FallingSprite) GameAssets.nearSceneryGroup.getActors().get(i);
			c.update(context);
			if (!c.alive) {
				GameAssets.nearSceneryGroup.removeActor(c);
				i--;
			}
		}
	}
}
