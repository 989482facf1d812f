// Stand-in for AdMob's ad opening (obfuscated to com.google.ads.internal.e): an action and its parameters.
package com.google.ads.internal;

import java.util.HashMap;

public class e {

	public final String action;

	public e(String action, HashMap params) {
		this.action = action;
	}
}
