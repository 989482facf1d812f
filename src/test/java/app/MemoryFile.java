/*
 * A FileHandle that reads from a static path-to-bytes map instead of disk, plus a helper that
 * fills that map with a one-page atlas. atlas() stores the page header and the pack text under
 * dir. It then opens the pack through MemoryFile, so the atlas finds its page through child() and
 * read() in the same map.
 */
package app;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A file held in memory, so plain JUnit tests can feed Gdx.files and atlases.
 */
public class MemoryFile extends FileHandle {

	/**
	 * Shared by every instance and never cleared here, so entries stay between tests in the same
	 * JVM.
	 */
	public static final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public MemoryFile(String path) {
		super(path, null);
	}

	@Override
	public FileHandle child(String name) {
		// Paths are joined with no separator, so dir must end in '/' or be empty: "gfx/" plus
		// "sheet.png" gives "gfx/sheet.png".
		return new MemoryFile(path() + name);
	}

	@Override
	public InputStream read() {
		// A path that is not in the map gives null, and the ByteArrayInputStream constructor then
		// throws NullPointerException.
		return new ByteArrayInputStream(files.get(path()));
	}

	/** An atlas "dir/sheet" whose page holds the given regions side by side, each width x height. */
	public static TextureAtlas atlas(String dir, int width, int height, String... regions) throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		// Only a header is written, with no pixel data: a fixed eight-byte value, the IHDR length
		// and type, then the page width and height.
		out.writeLong(0x89504E470D0A1A0AL);
		out.writeInt(13);
		out.writeBytes("IHDR");
		// The page is as wide as all the regions together, so three 32-wide regions make a
		// 96-pixel page.
		out.writeInt(width * regions.length);
		out.writeInt(height);
		files.put(dir + "sheet.png", png.toByteArray());
		StringBuilder pack = new StringBuilder("\nsheet.png\nformat: RGBA8888\nfilter: Nearest,Nearest\nrepeat: none\n");
		for (int i = 0; i < regions.length; i++) {
			// Region i starts at x = i*width, y = 0, so the third 32-wide region sits at 64,0,
			// uncropped and unrotated.
			pack.append(regions[i]).append("\n  rotate: false\n  xy: ").append(i * width).append(", 0\n  size: ")
					.append(width).append(", ").append(height).append("\n  orig: ").append(width).append(", ")
					.append(height).append("\n  offset: 0, 0\n  index: -1\n");
		}
		files.put(dir + "sheet", pack.toString().getBytes("UTF-8"));
		return new TextureAtlas(new MemoryFile(dir + "sheet"), new MemoryFile(dir));
	}
}
