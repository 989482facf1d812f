// Stand-in for the old libgdx (pre-0.9.7) AndroidGraphics: frame timing from SystemClock and the game view's size.
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.Graphics;

final class AndroidGraphics implements Graphics {
	private final View view;
	private long lastFrameTime = -1;
	private float deltaTime = 1 / 60f;
	private long fpsStart;
	private int frames, fps;

	AndroidGraphics(View view) {
		this.view = view;
	}

	void resetTime() {
		lastFrameTime = -1;
	}

	void frameStarted() {
		long now = SystemClock.uptimeMillis();
		if (lastFrameTime < 0) {
			deltaTime = 1 / 60f;
			fpsStart = now;
			frames = 0;
		} else {
			deltaTime = (now - lastFrameTime) / 1000f;
		}
		lastFrameTime = now;
		frames++;
		if (now - fpsStart >= 1000) {
			fps = frames;
			frames = 0;
			fpsStart = now;
		}
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	public int getFramesPerSecond() {
		return fps;
	}

	public int getWidth() {
		// If the view has not been laid out yet, this stub falls back to the display width; the
		// real class reports the GL surface size.
		int width = view.getWidth();
		return width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeight() {
		int height = view.getHeight();
		return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels;
	}
}
