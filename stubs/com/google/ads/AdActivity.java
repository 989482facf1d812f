// Stand-in for AdMob's AdActivity: only its launcher wrapper, which keeps each launch
// it is asked for (the ad activity itself is not rebuilt).
package com.google.ads;

import com.google.ads.internal.d;
import com.google.ads.internal.e;

import java.util.ArrayList;
import java.util.List;

public class AdActivity {

	public static class StaticMethodWrapper {

		public final List<e> launches = new ArrayList<e>();

		public void launchAdActivity(d controller, e opening) {
			launches.add(opening);
		}
	}
}
