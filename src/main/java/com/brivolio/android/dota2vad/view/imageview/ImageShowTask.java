/*
 * Carries the URL, bitmap and callback from the download thread. It runs on the main looper and
 * leaves it to show to check the URL against the newest request.
 */
package com.brivolio.android.dota2vad.view.imageview;

import android.graphics.Bitmap;

/** Shows a fetched image on the main thread. */
class ImageShowTask implements Runnable {
	final BrivoLioSmartImageView view;
	private final String url;
	private final Bitmap bitmap;
	private final ImageLoadCallback callback;

	ImageShowTask(BrivoLioSmartImageView view, String url, Bitmap bitmap, ImageLoadCallback callback) {
		this.view = view;
		this.url = url;
		this.bitmap = bitmap;
		this.callback = callback;
	}

	@Override
	public void run() {
		view.show(url, bitmap, callback);
	}
}
