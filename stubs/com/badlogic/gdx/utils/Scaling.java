// Stand-in for the old libgdx (pre-0.9.7) Scaling: only the value this game passes to Image.
package com.badlogic.gdx.utils;

public enum Scaling {
	none
}
