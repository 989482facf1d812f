/*
 * Holds a static volume scale plus untyped texture and sound maps.
 */
package app.util;

import java.util.HashMap;

public class AssetCache {
	private static float volumeScale = 1f;

	private HashMap textureCache = new HashMap();
	private HashMap soundCache = new HashMap();

}
