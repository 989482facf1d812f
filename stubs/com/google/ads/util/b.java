// Stand-in for AdMob's log utility (obfuscated to com.google.ads.util.b).
package com.google.ads.util;

import android.util.Log;

public class b {

	public static void a(String message) {
		Log.e("Ads", message);
	}
}
