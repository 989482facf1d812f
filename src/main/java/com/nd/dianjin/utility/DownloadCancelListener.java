/*
 * Marks the given downloader as cancelled when a dialog button is clicked.
 */
package com.nd.dianjin.utility;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {

	private AppDownloader downloader;

	DownloadCancelListener(AppDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button sets the flag, because which is never checked.
		downloader.cancelled = true;
	}

}
