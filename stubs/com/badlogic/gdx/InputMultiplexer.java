// Stand-in for the old libgdx (pre-0.9.7) InputMultiplexer: tries each processor in order, stops at the first that handles the event.
package com.badlogic.gdx;

public class InputMultiplexer implements InputProcessor {
	private final InputProcessor[] processors;

	public InputMultiplexer(InputProcessor... processors) {
		this.processors = processors.clone();
	}

	public boolean keyUp(int keycode) {
		for (InputProcessor processor : processors) {
			if (processor.keyUp(keycode)) {
				return true;
			}
		}
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		for (InputProcessor processor : processors) {
			if (processor.touchDown(x, y, pointer, button)) {
				return true;
			}
		}
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		for (InputProcessor processor : processors) {
			if (processor.touchUp(x, y, pointer, button)) {
				return true;
			}
		}
		return false;
	}
}
