// Stand-in for the old libgdx (pre-0.9.7) FileHandle: an internal file, read from the Android assets.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
	private final String path;
	private final AssetManager assets;

	public FileHandle(String path, AssetManager assets) {
		this.path = path;
		this.assets = assets;
	}

	public String path() {
		return path;
	}

	public FileHandle child(String name) {
		if (path.length() == 0) {
			return new FileHandle(name, assets);
		}
		return new FileHandle(path.endsWith("/") ? path + name : path + "/" + name, assets);
	}

	public boolean exists() {
		try {
			assets.open(path).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}
}
