package bridge.platform.web;

import android.content.Intent;
import android.net.Uri;

import obvetec.main.ch.ad.RaidenAndroid;

/**
 * Opens a web or market URL in another app.
 */
public class UrlOpener {

	// Called from the game thread: the intent is started on the UI thread
	public static void open(final String url) {
		RaidenAndroid.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RaidenAndroid.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}
}
