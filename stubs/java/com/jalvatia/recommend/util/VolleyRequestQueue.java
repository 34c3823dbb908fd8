/* Stand-in for the com.jalvatia ad SDK's VolleyRequestQueue: one Volley request queue (com.mcxiaoke.volley) and image loader for the recommend store, its images kept in a memory cache of an eighth of the heap. Not the vendor's code. */
package com.jalvatia.recommend.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleyRequestQueue {
	private static VolleyRequestQueue instance;
	private static ImageLoader imageLoader;
	private final RequestQueue queue;

	private VolleyRequestQueue(Context context) {
		queue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static synchronized VolleyRequestQueue getInstance(Context context) {
		if (instance == null) {
			instance = new VolleyRequestQueue(context);
		}
		return instance;
	}

	public static synchronized ImageLoader getImageLoader(Context context) {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(getInstance(context).queue,
					new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 8)));
		}
		return imageLoader;
	}

	public void addToRequestQueue(Request request) {
		queue.add(request);
	}

	public void add(Request request) {
		queue.add(request);
	}

	/** Cancels the requests with this tag. */
	public void cancelPendingRequests(Object tag) {
		queue.cancelAll(tag);
	}

	public void cancelAll(Object tag) {
		queue.cancelAll(tag);
	}

	static class MemoryCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
		MemoryCache(int maxBytes) {
			super(maxBytes);
		}

		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}
