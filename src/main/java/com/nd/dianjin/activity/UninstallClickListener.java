/*
 * Handles the confirm button of the uninstall prompt. It cancels the prompt first, then asks the
 * system to uninstall the package through an ACTION_DELETE intent with a package: URI.
 */
package com.nd.dianjin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nd.dianjin.utility.LogUtil;

final class UninstallClickListener implements DialogInterface.OnClickListener {

    private final String packageName;
    private OfferAppAdapter adapter;

    UninstallClickListener(OfferAppAdapter adapter, String packageName) {
        this.adapter = adapter;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Uri packageURI = Uri.parse("package:" + packageName);
        try {
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
                    packageURI);
            adapter.context.startActivity(uninstallIntent);
        } catch (Exception e) {
            // A failure to start the uninstall activity is only logged, so the click does not
            // throw.
            LogUtil.i("OfferAppAdapter", e.getMessage());
        }
    }
}
