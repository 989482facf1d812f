// Stand-in for the old libgdx (pre-0.9.7) scene2d.ui Label: a line of text measured with its BitmapFont; nothing is rendered.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	private final LabelStyle style;
	private CharSequence text;

	public static class LabelStyle {
		private final BitmapFont font;
		private final Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	public Label(CharSequence text, LabelStyle style, String name) {
		super(name);
		this.style = style;
		setText(text);
		height = style.font.getLineHeight();
	}

	public void setText(CharSequence text) {
		this.text = text;
		width = getPrefWidth();
	}

	public float getPrefWidth() {
		return style.font.getTextWidth(text);
	}

	/**
	 * Only sets the batch color and draws no text, whereas the real Label draws its text with the
	 * style's font.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color fontColor = style.fontColor;
		batch.setColor(fontColor.r * color.r, fontColor.g * color.g, fontColor.b * color.b, fontColor.a * color.a * parentAlpha);
	}

	@Override
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}
}
