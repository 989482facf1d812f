/*
 * Hides or shows the shared ad view according to each message's what value, on the thread whose
 * looper this handler bound to.
 */
package obvetec.main.ch.ad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class AdVisibilityHandler extends Handler {

	public AdVisibilityHandler() {
		super();
		
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// What 0 hides and 1 shows; any other value changes nothing.
		case 0:
			RaidenAndroid.adView.setVisibility(View.GONE);
			break;
		case 1:
			RaidenAndroid.adView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
