/*
 * An actor that plays a one-shot blast of two rings centred on its position, advancing one
 * animation step per draw call. The inner ring grows while fading over 50 steps and then hides the
 * actor. The outer ring pulses between two sizes and turns transparent after 10 steps. reset
 * rewinds scales, alpha and age so the same instance can be played again.
 */
package app.effects;

import app.game.GameAssets;
import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NuclearBombEffect extends Actor {
	private TextureAtlas atlas;

	public Sprite innerRing;
	public Sprite outerRing;
	/** Half sizes of the rings, used to center them on the actor **/
	private int innerOriginX;
	private int innerOriginY;
	private int outerOriginX;
	private int outerOriginY;
	/**
	 * Amount added to the inner ring's scale each step; it shrinks by 0.01 per step until it is no
	 * longer above 0.1.
	 */
	float ringScale;
	float outerScale = 1f;
	float ringAlpha;
	float outerAlpha;
	int age;
	/**
	 * Step counter for the outer ring's pulse; reset leaves it alone, so the pulse carries on from
	 * where it stopped.
	 */
	int phase;

	public NuclearBombEffect() {
		super("");
		atlas = GameUtils.loadTextureAtlas(GameAssets.effectDir, "nuclearBomb");
		innerRing = new Sprite(atlas.findRegion("bombRing"));
		outerRing = new Sprite(atlas.findRegion("bombRing2"));

		innerOriginX = innerRing.getRegionWidth() / 2;
		innerOriginY = innerRing.getRegionHeight() / 2;
		outerOriginX = outerRing.getRegionWidth() / 2;
		outerOriginY = outerRing.getRegionHeight() / 2;
		reset();
	}

	private void update() {
		// increase age
		updateInner();
		updateOuter();
	}

	private void updateInner() {
		// Grow and fade for the first 50 frames
		if (age < 50) {
			// Sprite.scale adds to the current scale, so from 0.1 the ring reaches 0.6 after the
			// first step and 1.09 after the second.
			innerRing.scale(ringScale);
			innerRing.setColor(innerRing.getColor().r, innerRing.getColor().r, innerRing.getColor().r, ringAlpha);
			if (ringScale > 0.1f) {
				ringScale -= 0.01f;
			}
			// Alpha falls by 0.02 per step, from 1.0 toward 0 by the 50th step.
			ringAlpha -= 0.02f;

			age++;
		}
		// Otherwise, kill it
		else {
			visible = false;
			System.out.println("xiaoshi");
		}

	}

	private void updateOuter() {
		// The scale chosen on the previous call is applied first, so the size lags the phase by
		// one step. Phases 0–1 pick 0.7 and phases 2–3 pick 1. Phase 4 wraps to 0 and then to 1
		// while keeping 1.
		outerRing.setScale(outerScale);
		if (phase < 2) {
			outerScale = 0.7f;
		} else if (phase >= 2 && phase < 4) {
			outerScale = 1f;
		} else {
			phase = 0;
		}
		// From age 11 on, the outer ring is drawn fully transparent.
		if (age > 10) {
			outerAlpha = 0f;
			outerRing.setColor(innerRing.getColor().r, innerRing.getColor().r, innerRing.getColor().r, outerAlpha);
		}
		phase++;
	}

	public void reset() {
		visible = true;
		innerRing.setScale(0.1f, 0.1f);
		outerRing.setScale(0.1f, 0.1f);
		ringScale = 0.5f;
		ringAlpha = 1.0f;
		age = 0;
		outerScale = 1f;
		outerAlpha = 1f;
		outerRing.setColor(innerRing.getColor().r, innerRing.getColor().r, innerRing.getColor().r, 1.0f);
	}

	public void dispose() {
		atlas.dispose();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		innerRing.setPosition(x - innerOriginX, y - innerOriginY);
		innerRing.draw(batch);
		outerRing.setPosition(x - outerOriginX, y - outerOriginY);
		outerRing.draw(batch);
		// Because the step runs after drawing, the first frame shows the rings at the scale that
		// reset set.
		update();
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

}
