/* Stand-in for the com.ixvavex ad SDK's ImageLoader: shows a URL's image in an ImageView, from its memory cache or loaded off the main thread (ImageLoadTask). Not the vendor's code. */
package com.ixvavex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	final LruBitmapCache memoryCache = new LruBitmapCache();
	/** The last URL asked for each view. */
	private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	public void displayImage(String url, ImageView imageView) {
		views.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			executor.submit(new ImageLoadTask(this, new ImageRequest(url, imageView)));
		}
	}

	/** True when the view has since been given another URL. */
	boolean isRequestOutdated(ImageRequest request) {
		return !request.url.equals(views.get(request.imageView));
	}

	Bitmap loadBitmap(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
