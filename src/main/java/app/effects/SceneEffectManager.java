/*
 * Runs one scene effect per frame, chosen by an integer code; setEffect builds a new cloud or
 * planet effect for code 0 or 3, update passes the game to that effect, and dispose releases
 * whichever effects exist.
 */
package app.effects;

import app.game.Game;

public class SceneEffectManager {
	private CloudEffect cloudEffect;
	private PlanetEffect planetEffect;

	// 0: clouds, 3: planets
	private int currentEffect = -1;

	private Game context;

	public SceneEffectManager(Game context) {
		this.context = context;
	}

	/**
	 * Starting at -1 means update does nothing until setEffect is called, so neither null field is
	 * touched.
	 */
	public void update() {
		switch (currentEffect) {
			case 0:
				cloudEffect.update(context);
				break;
			case 3:
				planetEffect.update(context);
				break;
			default:
				break;
		}
	}

	public void setEffect(int effect) {
		currentEffect = effect;
		switch (currentEffect) {
			case 0:
				cloudEffect = new CloudEffect();
				break;
			case 3:
				planetEffect = new PlanetEffect();
				break;
			default:
				break;
		}
	}

	/**
	 * Each field is checked because an effect exists only if its code was set at least once.
	 */
	public void dispose() {
		if (cloudEffect != null) {
			cloudEffect.dispose();
		}
		if (planetEffect != null) {
			planetEffect.dispose();
		}
	}
}
