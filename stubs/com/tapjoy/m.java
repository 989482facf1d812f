// Stand-in for Tapjoy's TapjoyEarnedPointsNotifier (obfuscated to com.tapjoy.m).
package com.tapjoy;

public interface m {

	void a(int points);
}
