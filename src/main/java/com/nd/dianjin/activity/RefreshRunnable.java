/*
 * Runnable wrapper whose run calls refresh on the OfferAppActivity given at construction.
 */
package com.nd.dianjin.activity;

final class RefreshRunnable implements Runnable {

	private OfferAppActivity activity;

	RefreshRunnable(OfferAppActivity appActivity) {
		activity = appActivity;
	}

	@Override
	public final void run() {
		activity.refresh();
	}
}
