/* Stand-in for loopj smart-image-view's SmartImageView: an ImageView that loads a URL's image (or a SmartImage) off the main thread and shows it, or a fallback resource when the load fails. Not the library's code. */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SmartImageView extends ImageView {

	final Handler handler = new Handler(Looper.getMainLooper());

	/** Counts the loads asked of this view; a finished load shows only if no later one was asked. */
	volatile int request;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageUrl(String url) {
		setImageUrl(url, null);
	}

	public void setImageUrl(String url, Integer fallbackResource) {
		int id = ++request;
		if (url == null || url.length() == 0) {
			if (fallbackResource != null) {
				setImageResource(fallbackResource.intValue());
			}
			return;
		}
		// Each load runs on a new thread of its own, and nothing is cached; the library's view
		// runs loads on a fixed pool of four threads and caches web images.
		new Thread(new ImageLoadTask(this, id, url, null, fallbackResource)).start();
	}

	public void setImage(SmartImage image) {
		int id = ++request;
		if (image == null) {
			return;
		}
		new Thread(new ImageLoadTask(this, id, null, image, null)).start();
	}

	/** Runs on the main thread with the outcome of load number id. */
	void showLoaded(int id, Bitmap bitmap, Integer fallbackResource) {
		if (id != request) {
			return;
		}
		if (bitmap != null) {
			setImageBitmap(bitmap);
		} else if (fallbackResource != null) {
			setImageResource(fallbackResource.intValue());
		}
	}
}
