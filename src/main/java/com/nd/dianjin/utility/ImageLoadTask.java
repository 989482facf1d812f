package com.nd.dianjin.utility;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class ImageLoadTask extends AsyncTask {

	private ImageLoader loader;

	private final WeakReference imageViewReference;
	private String url, key;

	/**
	 * <ul>
	 * <li>ImageView will be recycled in a listView, so here only a weak
	 * reference to it is kept
	 * <p>
	 * <li>The key is passed to the loader together with the url when the
	 * bitmap is loaded in doInBackground
	 * <p>
	 * </ul>
	 * @param loader
	 * @param imageView
	 * @param key
	 */
	public ImageLoadTask(ImageLoader loader, ImageView imageView, String key) {
		this.loader = loader;
		this.imageViewReference = new WeakReference(imageView);
		this.key = key;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params passed in is a string array, the first element is the url
		String[] array = (String[]) params;

		Bitmap bitmap = null;
		if (!isCancelled()) {
			this.url = array[0];
			bitmap = loader.loadBitmap(url, key);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Object value) {
		Bitmap bitmap = (Bitmap) value;
		
		if (isCancelled())
			bitmap = null;
		
		// Now the image is loaded, see if the ImageView is still alive.
		ImageView imageView = (ImageView) imageViewReference.get();
		if (imageViewReference != null && imageView != null && bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
