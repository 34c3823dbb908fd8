/* Stand-in for the com.ixvavex ad SDK's BitmapDisplayRunnable: puts a loaded image in its view on the main thread, unless the view has moved on. Not the vendor's code. */
package com.ixvavex;

import android.graphics.Bitmap;

class BitmapDisplayRunnable implements Runnable {
	final ImageLoader imageLoader;
	final Bitmap bitmap;
	final ImageRequest request;

	BitmapDisplayRunnable(ImageLoader imageLoader, Bitmap bitmap, ImageRequest request) {
		this.imageLoader = imageLoader;
		this.bitmap = bitmap;
		this.request = request;
	}

	@Override
	public void run() {
		if (!imageLoader.isRequestOutdated(request)) {
			request.imageView.setImageBitmap(bitmap);
		}
	}
}
