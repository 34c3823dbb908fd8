package com.ixvavex;

import android.app.Activity;
import android.graphics.Bitmap;

class ImageLoadTask implements Runnable {
	ImageRequest request;
	final ImageLoader imageLoader;
	ImageLoadTask(ImageLoader imageLoader, ImageRequest request) {
		this.imageLoader = imageLoader;
		this.request = request;
	}

	@Override
	public void run() {
		// Checked before the load so a request that is already outdated costs no download or
		// decode.
		if (imageLoader.isRequestOutdated(request))
			return;
		Bitmap bmp = imageLoader.loadBitmap(request.url);
		if (bmp != null) {  
			imageLoader.memoryCache.put(request.url, bmp);
			// Checked again after the slow load. The bitmap is already cached, so a later request
			// for the same URL still gets it.
			if (imageLoader.isRequestOutdated(request))
				return;
			BitmapDisplayRunnable displayRunnable = new BitmapDisplayRunnable(imageLoader, bmp, request);
			// Assumes the view's context is an Activity; any other context makes this cast throw.
			Activity activity = (Activity) request.imageView.getContext();
			activity.runOnUiThread(displayRunnable);
		} 
	}
}
