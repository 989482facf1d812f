// Stand-in for the old libgdx (pre-0.9.7) TextureAtlas: parses the TexturePacker text pack file into named regions.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextureAtlas {
	private static final List<String> PAGE_KEYS = Arrays.asList("size", "format", "filter", "repeat");
	private static final List<String> REGION_KEYS = Arrays.asList("rotate", "xy", "size", "split", "pad", "orig", "offset", "index");

	private final Map<String, AtlasRegion> regions = new HashMap<String, AtlasRegion>();

	public static class AtlasRegion extends TextureRegion {
		AtlasRegion(Texture texture) {
			super(texture, 0, 0, 0, 0);
		}
	}

	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(packFile.read(), "UTF-8"));
			Texture page = null;
			AtlasRegion region = null;
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					// a blank line ends the page
					page = null;
					region = null;
					continue;
				}
				if (page == null) {
					page = new Texture(imagesDir.child(line.trim()));
					continue;
				}
				int colon = line.indexOf(':');
				String key = colon < 0 ? null : line.substring(0, colon).trim();
				if (region == null && PAGE_KEYS.contains(key)) {
					continue;
				}
				// Only xy and size are applied, so a region packed with rotate true keeps its
				// packed width and height, whereas the real atlas swaps them.
				if (REGION_KEYS.contains(key)) {
					String[] values = line.substring(colon + 1).split(",");
					if (region != null && key.equals("xy")) {
						region.setRegion(parse(values[0]), parse(values[1]), region.regionWidth, region.regionHeight);
					} else if (region != null && key.equals("size")) {
						region.setRegion(region.regionX, region.regionY, parse(values[0]), parse(values[1]));
					}
					continue;
				}
				// any other line names a new region of the current page
				region = new AtlasRegion(page);
				if (!regions.containsKey(line)) {
					regions.put(line, region);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Error reading pack file: " + packFile.path(), e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static int parse(String value) {
		return Integer.parseInt(value.trim());
	}

	public AtlasRegion findRegion(String name) {
		return regions.get(name);
	}

	/**
	 * Does nothing here, whereas the real atlas disposes every page texture.
	 */
	public void dispose() {
	}
}
