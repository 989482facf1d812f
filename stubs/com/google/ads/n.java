// Stand-in for AdMob's GMSG handler interface (obfuscated to com.google.ads.n).
package com.google.ads;

import android.webkit.WebView;

import com.google.ads.internal.d;

import java.util.HashMap;

public interface n {

	void a(d controller, HashMap eventGMSGParameters, WebView adView);
}
