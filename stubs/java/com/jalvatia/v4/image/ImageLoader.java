/* Stand-in for the com.jalvatia ad SDK's ImageLoader: Volley's ImageLoader (com.mcxiaoke.volley) with a memory cache of an eighth of the heap. Not the vendor's code. */
package com.jalvatia.v4.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;

public class ImageLoader extends com.android.volley.toolbox.ImageLoader {
	public ImageLoader(RequestQueue queue) {
		super(queue, new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 8)));
	}

	static class MemoryCache extends LruCache<String, Bitmap> implements ImageCache {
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
