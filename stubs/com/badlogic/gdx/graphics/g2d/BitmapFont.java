// Stand-in for the old libgdx (pre-0.9.7) BitmapFont: reads the AngelCode text .fnt for line height and advances; nothing is rendered.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class BitmapFont {
	private float lineHeight;
	private final Map<Integer, Integer> advances = new HashMap<Integer, Integer>();

	public BitmapFont(FileHandle fontFile, TextureRegion region, boolean flip) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(fontFile.read(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("common ")) {
					lineHeight = value(line, "lineHeight");
				} else if (line.startsWith("char ")) {
					advances.put(value(line, "id"), value(line, "xadvance"));
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Error reading font file: " + fontFile.path(), e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static int value(String line, String key) {
		for (String token : line.split("\\s+")) {
			if (token.startsWith(key + "=")) {
				return Integer.parseInt(token.substring(key.length() + 1));
			}
		}
		return 0;
	}

	public float getLineHeight() {
		return lineHeight;
	}

	/** Width of a single line of text: the sum of the glyphs' xadvance (unknown glyphs count 0). */
	public float getTextWidth(CharSequence text) {
		float width = 0;
		for (int i = 0; i < text.length(); i++) {
			Integer advance = advances.get((int) text.charAt(i));
			if (advance != null) {
				width += advance;
			}
		}
		return width;
	}
}
