/* Part of the SmartImageView stand-in: hands a loaded bitmap (or none) back to the view on the main thread. Not the library's code. */
package com.loopj.android.image;

import android.graphics.Bitmap;

class ImageShowTask implements Runnable {
	final SmartImageView view;
	private final int id;
	private final Bitmap bitmap;
	private final Integer fallbackResource;

	ImageShowTask(SmartImageView view, int id, Bitmap bitmap, Integer fallbackResource) {
		this.view = view;
		this.id = id;
		this.bitmap = bitmap;
		this.fallbackResource = fallbackResource;
	}

	@Override
	public void run() {
		view.showLoaded(id, bitmap, fallbackResource);
	}
}
