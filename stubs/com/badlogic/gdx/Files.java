// Stand-in for the old libgdx (pre-0.9.7) Files: only internal (asset) files are used.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	public FileHandle internal(String path);
}
