/*
 * loadImage records the URL in loading and starts a new thread running ImageFetchTask. That task
 * posts ImageShowTask to mainHandler, which calls show. Because loading holds only the newest URL,
 * an older download that finishes later is not drawn over a newer one.
 */
package com.brivolio.android.dota2vad.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.loopj.android.image.SmartImageView;

/**
 * A SmartImageView that loads a URL's image off the main thread, shows it, then tells the
 * callback. The tag names the kind of image ("chat", "image"...).
 */
public class BrivoLioSmartImageView extends SmartImageView {
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Written on the caller's thread and read in show on the main thread.
	 */
	volatile String loading;

	public BrivoLioSmartImageView(Context context) {
		super(context);
	}

	public BrivoLioSmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadImage(String url, String tag) {
		loadImage(url, tag, null);
	}

	/** Shows the first of several comma-separated images; hidden when there is none. */
	public void loadImages(String urls, String tag) {
		// "a.jpg, b.jpg" gives "a.jpg"; null, "" or " ,x" gives "" and hides the view.
		String first = urls == null ? "" : urls.split(",")[0].trim();
		setVisibility(first.length() == 0 ? GONE : VISIBLE);
		if (first.length() > 0) {
			loadImage(first, tag);
		}
	}

	public void displayImage(String url, String tag) {
		loadImage(url, tag);
	}

	public void loadImage(String url, String tag, ImageLoadCallback callback) {
		loading = url;
		// Each call starts its own thread; earlier downloads are not cancelled.
		new Thread(new ImageFetchTask(this, url, callback)).start();
	}

	/** Runs on the main thread: shows the image if it is still the one asked for. */
	void show(String url, Bitmap bitmap, ImageLoadCallback callback) {
		if (bitmap != null && url != null && url.equals(loading)) {
			setImageBitmap(bitmap);
		}
		// The callback fires even when the bitmap is null or the URL was superseded, so it also
		// marks a failed or skipped load.
		if (callback != null) {
			callback.onImageLoaded();
			callback.onLoadComplete();
		}
	}
}
