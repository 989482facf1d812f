/*
 * Cancels the dialog whose button was pressed; serves as the negative button of the uninstall
 * prompt.
 */
package com.nd.dianjin.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    CancelDialogListener(OfferAppAdapter adapter) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
