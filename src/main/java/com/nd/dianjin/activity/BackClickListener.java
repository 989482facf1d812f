/*
 * Click handler that ends the OfferAppActivity given at construction by calling its finish,
 * ignoring which view was clicked.
 */
package com.nd.dianjin.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private OfferAppActivity activity;

    BackClickListener(OfferAppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
