// Stand-in for the old libgdx (pre-0.9.7) Audio: creates Music and Sound from asset files.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
	public Music newMusic(FileHandle file);

	public Sound newSound(FileHandle file);
}
