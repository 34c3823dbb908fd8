/* Part of the SmartImageView stand-in: reads one image (a URL through HttpURLConnection, or a SmartImage) on a background thread and posts it to the view. Not the library's code. */
package com.loopj.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoadTask implements Runnable {
	final SmartImageView view;
	private final int id;
	private final String url;
	private final SmartImage image;
	private final Integer fallbackResource;

	ImageLoadTask(SmartImageView view, int id, String url, SmartImage image, Integer fallbackResource) {
		this.view = view;
		this.id = id;
		this.url = url;
		this.image = image;
		this.fallbackResource = fallbackResource;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			if (image != null) {
				bitmap = image.getBitmap(view.getContext());
			} else {
				// Fetches every time with no cache, unlike the library's SmartImageView, whose
				// WebImage keeps fetched bitmaps in memory and disk caches.
				bitmap = download(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.handler.post(new ImageShowTask(view, id, bitmap, fallbackResource));
	}

	private static Bitmap download(String address) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
