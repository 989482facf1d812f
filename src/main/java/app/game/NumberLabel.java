/*
 * Draws a non-negative integer as a row of digit images cut from one horizontal strip of ten equal
 * cells, 0 to 9. draw splits value into decimal digits, most significant first, and places each
 * relative to x by alignment; hit returns null so the label never takes touches.
 */
package app.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a row of digits from an atlas that makes up a number.
 */
public class NumberLabel extends Actor {

	private TextureRegion texture, strip;
	private byte digits[];
	private int value, digitWidth, digitHeight, alignment;

	public NumberLabel(TextureRegion region, int align, String name) {
		super(name);
		// A separate region reused per digit, so setRegion never changes the strip.
		this.texture = new TextureRegion(region);
		this.strip = region;
		// E.g. a 200-pixel strip gives 20-pixel digits; leftover pixels are ignored.
		this.digitWidth = region.getRegionWidth() / 10;
		this.digitHeight = region.getRegionHeight();
		this.alignment = align;
	}

	public float getTextWidth() {
		// E.g. 305 with 20-pixel digits is 60 wide.
		return (float) String.valueOf(value).length() * digitWidth;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (value < 0) {
			// Negative values are drawn as their absolute value, and value itself is overwritten.
			value = Math.abs(value);
		}
		// Counts digits by repeated division: 305, 30, 3 gives count 3.
		byte count = 1;
		int modNum = value;
		while (modNum > 9) {
			modNum /= 10;
			count++;
		}
		byte idx;
		modNum = value;
		if (digits == null) {
			// Ten slots cover any non-negative int, which has at most ten digits.
			digits = new byte[10];
		}
		if (count > digits.length) {
			digits = new byte[digits.length * 2];
		}
		// Fills from the last slot back, so 305 becomes 3, 0, 5.
		for (byte i = (byte) (count - 1), j = 0; j < count; j++, i--) {
			idx = (byte) (modNum % 10);
			modNum /= 10;
			digits[i] = idx;
		}
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		for (int i = 0; i < count; i++) {
			byte dig = digits[i];
			if (dig >= 0 && dig <= 9) {
				// Alignment: 1 centered on x, 8 starting at x, 16 ending at x
				switch (alignment) {
				// E.g. x 100 with three 20-pixel digits: the row starts at 100 - 60/2 = 70.
				case 1:
					texture.setRegion(strip, dig * digitWidth, 0, digitWidth, digitHeight);
					// if is scaled or re-rotated then draw with scaled position..
					if ((scaleX != 1.0f || scaleY != 1.0f) || rotation != 0) {
						batch.draw(texture, (x - (digitWidth * count / 2)) + digitWidth * i, y, originX - 0, originY - 0, digitWidth, digitHeight, scaleX, scaleY,
								rotation);
					} else {
						batch.draw(texture, x - (digitWidth * count/ 2) + digitWidth * i, y);
					}
					
					break;
				case 8:
					texture.setRegion(strip, dig * digitWidth, 0, digitWidth, digitHeight);
					if ((scaleX != 1.0f || scaleY != 1.0f) || rotation != 0) {
						batch.draw(texture, x + (digitWidth * i), y, originX - 0, originY - 0, digitWidth, digitHeight, scaleX, scaleY, rotation);
					} else {
						batch.draw(texture, x + (digitWidth * i), y);
					}
					break;
				// E.g. x 100 with three 20-pixel digits draws at 40, 60 and 80, so the last digit
				// ends at x.
				case 16:
					// if is scaled or re-rotated then draw with scaled position..
					texture.setRegion(strip, dig * digitWidth, 0, digitWidth, digitHeight);
					if ((scaleX != 1.0f || scaleY != 1.0f) || rotation != 0) {
						batch.draw(texture, x - ((count - i) * digitWidth), y, originX - 0, originY - 0, digitWidth, digitHeight, scaleX, scaleY, rotation);
					} else {
						batch.draw(texture, x - ((count - i) * digitWidth), y);
					}
					break;
				// Any other alignment draws nothing.
				default:
					break;
				}
			}
		}
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}
}
