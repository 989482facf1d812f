package com.nd.dianjin.activity;

import android.content.DialogInterface;

import com.nd.dianjin.utility.AppInfo;

final class ShowInstallDialogListener implements
        DialogInterface.OnClickListener {
    private final AppInfo info;
    private OfferAppAdapter adapter;

    ShowInstallDialogListener(OfferAppAdapter a, AppInfo i) {
        adapter = a;
        info = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        adapter.showDialog(info);
        dialog.cancel();
    }
}
