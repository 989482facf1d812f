/*
 * Draws either a texture or a number label as an actor that starts a fade-out after a fixed number
 * of frames and passes the end of the fade to a hide listener. updateMessage must be called once
 * per frame, because it advances the frame counter and starts the fade.
 */
package app.game;

import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

/**
 * Message that fades out after a number of frames.
 */
public class FadingMessage extends Actor {

	private TextureRegion texture;
	private NumberLabel numberLabel;
	/**
	 * Counts updateMessage calls in whole steps, so the exact checks against 30 or 70 each start
	 * the fade once.
	 */
	private float elapsedFrames;
	private boolean shortLife;

	public FadingMessage(TextureRegion region, String name, boolean shortLife) {
		super(name);
		this.texture = region;
		this.shortLife = shortLife;
	}

	public FadingMessage(String name, int value, TextureRegion region, boolean shortLife) {
		super(name);
		// 1: centered
		numberLabel = new NumberLabel(region, 1, "num");
		numberLabel.setValue(value);
		this.shortLife = shortLife;
	}

	public void updateMessage() {
		if (shortLife) {
			if (elapsedFrames == 30) {
				action(FadeOut.$(0.8f).setCompletionListener(new ShortMessageHideListener(FadingMessage.this)));
			}
			// Short messages also move up one unit whenever GameUtils.isEveryNth(2) holds.
			if (GameUtils.isEveryNth(2)) {
				y += 1;
			}
		} else {
			if (elapsedFrames == 70) {
				action(FadeOut.$(1f).setCompletionListener(new LongMessageHideListener(FadingMessage.this)));
			}
		}
		elapsedFrames += 1;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The label variant does not use the actor color, while the texture variant is drawn
		// centered on x, y with its alpha scaled by parentAlpha.
		if (numberLabel != null) {
			numberLabel.x = x;
			numberLabel.y = y;
			numberLabel.draw(batch, parentAlpha);
		} else {
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(texture, x - texture.getRegionWidth() / 2, y - texture.getRegionHeight() / 2);
		}
	}

	/**
	 * Returning null means the message never receives touches.
	 */
	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
