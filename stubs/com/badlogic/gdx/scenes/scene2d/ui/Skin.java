// Stand-in for the old libgdx (pre-0.9.7) scene2d.ui Skin: the game never reads it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;

public class Skin {

	public Skin(FileHandle skinFile, FileHandle textureFile) {
	}
}
