/*
 * Runs on a thread started by loadImage. It downloads and decodes the image, then always hands the
 * result, null included, to the main thread.
 */
package com.brivolio.android.dota2vad.view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads one image for a BrivoLioSmartImageView, then hands it over on the main thread. */
class ImageFetchTask implements Runnable {
	final BrivoLioSmartImageView view;
	private final String url;
	private final ImageLoadCallback callback;

	ImageFetchTask(BrivoLioSmartImageView view, String url, ImageLoadCallback callback) {
		this.view = view;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each get 10 seconds. A timeout or other I/O error is caught below
			// and leaves bitmap null.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				// decodeStream returns null for data it cannot decode; that null is passed on.
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even if decoding throws.
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posted in every case, so the callback always runs.
		view.mainHandler.post(new ImageShowTask(view, url, bitmap, callback));
	}
}
