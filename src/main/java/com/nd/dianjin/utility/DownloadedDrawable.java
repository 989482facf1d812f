package com.nd.dianjin.utility;

import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * Helper class which will store reference to the BitmapDownloadTask associated
 * to a ImageView. This is used to keep track of which the BitmapDownloadTask
 * associated to a certain ImageView, as the ImageViews are reused in the UI.
 */
final class DownloadedDrawable extends BitmapDrawable {
	
	private final WeakReference bitmapDownloaderTaskReference;

	public DownloadedDrawable(BitmapDownloadTask bitmapDownloadTask) {
		super(ImageDownloader.defaultBitmap);
		bitmapDownloaderTaskReference = new WeakReference(bitmapDownloadTask);
	}

	public BitmapDownloadTask getBitmapDownloaderTask() {
		return (BitmapDownloadTask) bitmapDownloaderTaskReference.get();
	}
}
