/*
 * Handles the cancel button of the install dialog by setting the adapter idle again, so later
 * install clicks are accepted, then dismissing the dialog.
 */
package com.nd.dianjin.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements  DialogInterface.OnClickListener {

    private OfferAppAdapter adapter;

    DismissDialogListener(OfferAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        adapter.idle = true;
        dialog.dismiss();
    }

}
