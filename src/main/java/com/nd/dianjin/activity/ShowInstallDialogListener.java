/*
 * Handles the confirm button of the repeat-download warning by opening the install dialog for the
 * same app, then cancelling the warning.
 */
package com.nd.dianjin.activity;

import android.content.DialogInterface;

import com.nd.dianjin.utility.AppInfo;

final class ShowInstallDialogListener implements
        DialogInterface.OnClickListener {
    private final AppInfo info;
    private OfferAppAdapter adapter;

    ShowInstallDialogListener(OfferAppAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        adapter.showDialog(info);
        dialog.cancel();
    }
}
