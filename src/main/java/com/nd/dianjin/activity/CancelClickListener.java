/*
 * Cancels the dialog whose button was pressed; serves as the negative button of the
 * repeat-download warning.
 */
package com.nd.dianjin.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    CancelClickListener(OfferAppAdapter adapter) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
