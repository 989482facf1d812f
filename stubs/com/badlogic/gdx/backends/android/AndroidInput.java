// Stand-in for the old libgdx (pre-0.9.7) AndroidInput: passes the view's touches and BACK/MENU to the input processor
// and keeps the polled touch and accelerometer state.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

final class AndroidInput implements Input, View.OnTouchListener, SensorEventListener {
	private final Context context;
	private InputProcessor processor;
	private boolean catchBack, catchMenu;
	/** Polled state of pointer 0, in screen pixels (y down). */
	private boolean touched, justTouched;
	private int touchX, touchY, deltaX, deltaY;
	private float accelerometerX, accelerometerY;
	private boolean accelerometerRegistered;

	AndroidInput(Context context) {
		this.context = context;
	}

	/**
	 * Each down or up reaches the processor at once, inside the Android callback; the real class
	 * queues events and hands them over on the render thread before render(), and also reports
	 * moves as touchDragged, which this stub never calls.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL: {
			int index = event.getActionIndex();
			int pointer = event.getPointerId(index);
			int x = (int) event.getX(index);
			int y = (int) event.getY(index);
			boolean down = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
			if (pointer == 0) {
				touched = down;
				deltaX = 0;
				deltaY = 0;
				touchX = x;
				touchY = y;
			}
			if (down) {
				justTouched = true;
			}
			if (processor != null) {
				if (down) {
					processor.touchDown(x, y, pointer, 0);
				} else {
					processor.touchUp(x, y, pointer, 0);
				}
			}
			break;
		}
		case MotionEvent.ACTION_MOVE:
			int index = event.findPointerIndex(0);
			if (index >= 0) {
				int x = (int) event.getX(index);
				int y = (int) event.getY(index);
				deltaX = x - touchX;
				deltaY = y - touchY;
				touchX = x;
				touchY = y;
			}
			break;
		}
		return true;
	}

	/** Passes BACK/MENU to the processor; returns true when the key is caught (so Android must not handle it). */
	boolean keyEvent(int keyCode, int action) {
		// Only keyUp reaches the processor, and only for BACK and MENU; the real class also sends
		// keyDown and keyTyped for every key.
		if (processor != null && action == KeyEvent.ACTION_UP) {
			processor.keyUp(keyCode);
		}
		return keyCode == KeyEvent.KEYCODE_BACK ? catchBack : catchMenu;
	}

	/** Called after each render(): justTouched and the deltas only last one frame. */
	void frameEnded() {
		justTouched = false;
		deltaX = 0;
		deltaY = 0;
	}

	void registerAccelerometer() {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null && !accelerometerRegistered) {
			accelerometerRegistered = manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	void unregisterAccelerometer() {
		if (accelerometerRegistered) {
			((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
			accelerometerRegistered = false;
		}
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			accelerometerX = event.values[0];
			accelerometerY = event.values[1];
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public boolean justTouched() {
		return justTouched;
	}

	public boolean isTouched() {
		return touched;
	}

	public int getDeltaX() {
		return deltaX;
	}

	public int getDeltaY() {
		return deltaY;
	}

	public int getX() {
		return touchX;
	}

	public int getY() {
		return touchY;
	}

	public float getAccelerometerX() {
		return accelerometerX;
	}

	public float getAccelerometerY() {
		return accelerometerY;
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public void setCatchBackKey(boolean catchBack) {
		this.catchBack = catchBack;
	}

	public void setCatchMenuKey(boolean catchMenu) {
		this.catchMenu = catchMenu;
	}

	@SuppressWarnings("deprecation")
	public void vibrate(int milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(milliseconds);
		}
	}
}
