// Stand-in for the old libgdx (pre-0.9.7) scene2d.ui Skin: holds the skin and texture files; the game never reads it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;

public class Skin {
	private final FileHandle skinFile;
	private final FileHandle textureFile;

	public Skin(FileHandle skinFile, FileHandle textureFile) {
		this.skinFile = skinFile;
		this.textureFile = textureFile;
	}
}
