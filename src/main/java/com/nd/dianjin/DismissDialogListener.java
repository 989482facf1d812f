/*
 * Handles a dialog button click by closing that dialog, whichever button was pressed.
 */
package com.nd.dianjin;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final OfferBanner banner;


	DismissDialogListener(OfferBanner offerBanner) {
		super();
		this.banner = offerBanner;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
