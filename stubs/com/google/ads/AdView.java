// Stand-in for AdMob's banner view: a plain empty view, the ad service is not rebuilt.
package com.google.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void destroy() {
	}
}
