// Stand-in for the old libgdx (pre-0.9.7) Texture: knows the image size (read from the PNG header); nothing is uploaded.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;

public class Texture {
	private static final long PNG_SIGNATURE = 0x89504E470D0A1A0AL;

	private final int width;
	private final int height;

	public Texture(FileHandle file) {
		DataInputStream in = new DataInputStream(file.read());
		try {
			// signature, IHDR chunk length and type, then width and height
			if (in.readLong() != PNG_SIGNATURE) {
				throw new RuntimeException("Not a PNG image: " + file.path());
			}
			in.readInt();
			in.readInt();
			width = in.readInt();
			height = in.readInt();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read image: " + file.path(), e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
	}
}
