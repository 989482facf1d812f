// Stand-in for the old libgdx (pre-0.9.7) Vector2: a plain x, y pair.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;
}
