/*
 * Spawns planet sprites at random intervals and moves them down with the far scenery. A frame
 * counter triggers one or two spawns from the shared FallingSprite pool. Each sprite in the far
 * scenery group is then stepped, and dead ones are removed. Planets go to the far group whatever
 * their layer.
 */
package app.effects;

import app.game.Game;
import app.game.GameAssets;
import app.util.GameUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PlanetEffect {
	TextureAtlas atlas;

	private TextureRegion planetRegion1;
	private TextureRegion planetRegion2;
	private int timer;
	private int interval;

	public PlanetEffect() {
		atlas = new TextureAtlas(Gdx.files.internal(GameAssets.effectDir + "sceneEffect"),
				Gdx.files.internal(GameAssets.effectDir));
		planetRegion1 = atlas.findRegion("planet1");
		planetRegion2 = atlas.findRegion("planet2");
		if (Gdx.graphics.getWidth() < 480) {
			interval = 400;
		} else {
			interval = 250;
		}
	}

	private void spawnPlanet() {
		int r = GameUtils.randomInt(0, 100);
		TextureRegion region;
		// r spans 0..100, so planet2 takes values 0–50 (51 values) and planet1 takes the other 50.
		if (r <= 50) {
			region = planetRegion2;
		} else {
			region = planetRegion1;
		}
		FallingSprite planet = FallingSprite.obtain(region,
				GameUtils.randomInt(-region.getRegionWidth() / 3, 480 + region.getRegionWidth() / 3),
				800 + region.getRegionHeight() / 2, GameUtils.randomInt(1, 3));
		switch (planet.layer) {
			case 0:
				GameAssets.farSceneryGroup.addActor(planet);
				break;
			case 1:
				GameAssets.farSceneryGroup.addActor(planet);
				break;
		}

	}

	public void dispose() {
		atlas.dispose();
	}

	public void update(Game context) {
		// timer resets on the call where it equals interval, so with interval 400 spawns come
		// every 401 calls; r above 60 gives one planet, otherwise two.
		if (timer >= interval) {// every interval updates a random number of planets appears
			timer = 0;
			int r = GameUtils.randomInt(0, 100);
			if (r > 60) {
				spawnPlanet();// one planet
			} else {
				spawnPlanet();
				spawnPlanet();
			}
		} else {
			timer++;
		}

		// update the planets behind the scene
		for (int i = 0; i < GameAssets.farSceneryGroup.getActors().size(); i++) {
			// The cast assumes every actor in the far group is a FallingSprite.
			FallingSprite c = (FallingSprite) GameAssets.farSceneryGroup.getActors().get(i);
			c.update(context);
			if (!c.alive) {
				GameAssets.farSceneryGroup.removeActor(c);
				// Stepping back keeps the next actor, now shifted into slot i, from being skipped.
				i--;
			}
		}

	}
}
