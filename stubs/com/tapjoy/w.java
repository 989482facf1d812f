// Stand-in for Tapjoy's TapjoyNotifier (obfuscated to com.tapjoy.w).
package com.tapjoy;

public interface w {

	void a(String currencyName, int points);

	void a(String error);
}
