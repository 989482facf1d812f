// Stand-in for the old libgdx (pre-0.9.7) Android backend's AndroidApplication: an Activity that runs the game's
// ApplicationListener on the main looper (a frame every 16 ms) and feeds it touches, keys and the accelerometer.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_DELAY_MS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			frame();
		}
	};
	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private boolean running, created, disposed, resumedOnce;

	/** Sets up Gdx.* for the listener and returns the view the game draws on and takes touches from. */
	public View initializeForView(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		// A plain View that shows nothing, and useGL20 is ignored; the real backend returns a GL
		// surface view.
		View view = new View(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		graphics = new AndroidGraphics(view);
		input = new AndroidInput(this);
		view.setOnTouchListener(input);
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.audio = new AndroidAudio();
		// Both calls do nothing here, whereas the real backend passes them to OpenGL ES, which
		// clears the screen.
		Gdx.gl = new GL10() {
			public void glClear(int mask) {
			}

			public void glClearColor(float red, float green, float blue, float alpha) {
			}
		};
		startLoop();
		return view;
	}

	/** One step of the loop: create and resize on the first, then render and schedule the next. */
	private void frame() {
		if (!running) {
			return;
		}
		if (!created) {
			created = true;
			listener.create();
			listener.resize(graphics.getWidth(), graphics.getHeight());
		}
		graphics.frameStarted();
		listener.render();
		input.frameEnded();
		if (running) {
			// Frames run on the main thread every 16 ms, whereas the real backend renders on the
			// GL thread at the display's pace.
			handler.postDelayed(frame, FRAME_DELAY_MS);
		}
	}

	private void startLoop() {
		if (listener != null && !running && !disposed) {
			running = true;
			graphics.resetTime();
			handler.post(frame);
		}
	}

	private void stopLoop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (input != null) {
			input.registerAccelerometer();
		}
		if (resumedOnce && created && !disposed) {
			listener.resume();
		}
		resumedOnce = true;
		startLoop();
	}

	@Override
	protected void onPause() {
		stopLoop();
		if (input != null) {
			input.unregisterAccelerometer();
		}
		if (created && !disposed) {
			listener.pause();
			if (isFinishing()) {
				disposed = true;
				listener.dispose();
			}
		}
		super.onPause();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (input != null && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
			if (input.keyEvent(keyCode, event.getAction())) {
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	public void exit() {
		handler.post(new Runnable() {
			public void run() {
				finish();
			}
		});
	}

	public Preferences getPreferences(String name) {
		return new AndroidPreferences(getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public ApplicationType getType() {
		return ApplicationType.Android;
	}

	public void log(String tag, String message) {
		Log.i(tag, message);
	}
}
