/*
 * On any message, hides the banner's overlay and schedules message 1 on the banner's handler after
 * refreshInterval. Any pending message 1 is removed first, so repeated calls don't stack
 * refreshes.
 */
package com.nd.dianjin;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class OverlayHideHandler extends Handler {
	final OfferBanner banner;


	OverlayHideHandler(OfferBanner offerBanner) {
		super();
		this.banner = offerBanner;
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		banner.overlay.setVisibility(View.GONE);
		banner.handler.removeMessages(1);
		banner.handler.sendEmptyMessageDelayed(1, banner.refreshInterval);
	}
}
