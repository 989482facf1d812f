/*
 * Marks the given downloader as cancelled whenever its dialog is dismissed.
 */
package com.nd.dianjin.utility;

import android.content.DialogInterface;

final class DownloadDismissListener implements DialogInterface.OnDismissListener {

	private AppDownloader downloader;

	DownloadDismissListener(AppDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The flag is set to true whatever caused the dismissal.
		downloader.cancelled = true;
	}

}
