// Stand-in for Tapjoy's TapjoyLog (obfuscated to com.tapjoy.v).
package com.tapjoy;

public class v {

	public static void a(boolean enable) {
	}
}
