/*
 * Reads the "a" entry of the message parameters and launches an ad activity through the stored
 * wrapper. The full parameter map is passed on with a kind of "webapp", "expand" or "intent". A
 * missing entry launches nothing.
 */
package com.google.ads;

import android.webkit.WebView;

import com.google.ads.internal.d;
import com.google.ads.internal.e;
import com.google.ads.util.b;

import java.util.HashMap;

/**
 * Handles the GMSG for an Open action.
 */
public class z implements n {

  private AdActivity.StaticMethodWrapper a;

  public z() {
    this(new AdActivity.StaticMethodWrapper());
  }

  /**
   * Lets the caller supply the wrapper used for every launch; the no-argument constructor creates
   * a default one.
   */
  public z(AdActivity.StaticMethodWrapper activityWrapper) {
    this.a = activityWrapper;
  }

  @Override
  public void a(d controller, HashMap eventGMSGParameters, WebView adView) {
    // determine the type of launch
    String action = (String) eventGMSGParameters.get("a");
    // A missing action ends here with no launch.
    if (action == null) {
      b.a("Could not get the action parameter for open GMSG.");
    } else if (action.equals("webapp")) {
      a.launchAdActivity(controller,
          new e("webapp", eventGMSGParameters));
    } else if (action.equals("expand")) {
      a.launchAdActivity(controller,
          new e("expand", eventGMSGParameters));
    } else {
      // Any other action is launched as an intent
      a.launchAdActivity(controller,
          new e("intent", eventGMSGParameters));
    }
  }

}
