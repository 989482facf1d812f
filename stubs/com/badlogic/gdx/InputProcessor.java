// Stand-in for the old libgdx (pre-0.9.7) InputProcessor: the key and touch events this game handles.
package com.badlogic.gdx;

public interface InputProcessor {
	public boolean keyUp(int keycode);

	public boolean touchDown(int x, int y, int pointer, int button);

	public boolean touchUp(int x, int y, int pointer, int button);
}
