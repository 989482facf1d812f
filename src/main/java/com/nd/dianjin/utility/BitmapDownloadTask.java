package com.nd.dianjin.utility;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * This class uses AsyncTask to handle bitmap downloading. Downloading is
 * done in a background thread, while the UI thread gets a reference to the
 * ImageView, and updates the image using setImageBitmap. Downloaded bitmaps
 * are added to the memory cache and the file cache.
 */
final class BitmapDownloadTask extends AsyncTask {

	String url;
	/**
	 * Weak, so a pending download does not keep the view alive.
	 */
	private final WeakReference imageViewReference;

	private ImageDownloader downloader;
	
	public BitmapDownloadTask(final ImageDownloader downloader, ImageView imageView) {
		this.downloader = downloader;
		this.imageViewReference = new WeakReference(imageView);
	}

	@Override
	// Actual download method, run in the task thread
	protected Object doInBackground(Object... params) {
		// params passed in is a string array containg the downloading url
		this.url = ((String[]) params)[0];

		return HttpImageGetter.downloadBitmap(url);
	}

	@Override
	// Once the image is downloaded, associates it to the imageView
	protected void onPostExecute(Object value) {
		Bitmap bitmap = (Bitmap) value;

		// Cancelled or failed downloads show the default bitmap and are never cached.
		if (isCancelled() || bitmap == null)
			bitmap = ImageDownloader.defaultBitmap;
		else {
			downloader.memoryCache.addBitmap(url, bitmap);
			downloader.fileCache.addBitmap(bitmap, url);
		}

		if (imageViewReference != null) {
			ImageView imageView = (ImageView) imageViewReference.get();
			BitmapDownloadTask bitmapDownloaderTask = ImageDownloader.getBitmapDownloadTask(imageView);
			// Change bitmap only if this process is still associated with it
			if (this == bitmapDownloaderTask) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
