// Stand-in for Tapjoy's TapjoyLog (obfuscated to com.tapjoy.v).
package com.tapjoy;

public class v {

	public static boolean logging;

	public static void a(boolean enable) {
		logging = enable;
	}
}
