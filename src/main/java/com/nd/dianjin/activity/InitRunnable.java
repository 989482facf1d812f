/*
 * Runnable wrapper whose run calls init on the OfferAppActivity passed to its constructor.
 */
package com.nd.dianjin.activity;

final class InitRunnable implements Runnable {

    private OfferAppActivity activity;

    InitRunnable(OfferAppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public final void run() {
        activity.init();
    }
}
