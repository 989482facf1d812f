/*
 * Banner actor that enters at x 480 and slides left 20 per updateBanner call until x reaches 480
 * minus its width, plus 40 for non-English text. Then it waits 40 more calls and fades out over
 * one second; SlidingBannerHideListener hides it so MessageManager removes it.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

/**
 * Message sliding banner
 */
public class SlidingBanner extends Actor {

	private TextureRegion texture;
	private float elapsedFrames;

	public SlidingBanner(TextureRegion region) {
		this.texture = region;
		x = 480;
		y = 500;
	}

	public void updateBanner() {
		int offset = (GameSettings.languageDir.equals("en/") ? 0 : 40);
		// E.g. a 200-wide English banner stops at x 280 after 10 steps.
		if (x > (480 - texture.getRegionWidth()) + offset) {
			x -= 20;
		} else {
			// The fade starts exactly once, at 40; the counter keeps growing so it never restarts.
			if (elapsedFrames == 40) {
				action(FadeOut.$(1f).setCompletionListener(new SlidingBannerHideListener(SlidingBanner.this)));
				elapsedFrames += 1;
			} else {
				elapsedFrames += 1;
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// y is the banner's vertical center, since half the region height is subtracted.
		batch.draw(texture, x, y - texture.getRegionHeight() / 2);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
