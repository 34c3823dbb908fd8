package com.ixvavex;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruBitmapCache {
	/**
	 * The access-order flag (true) makes iteration start at the least recently used entry, so
	 * trimToSize evicts the oldest-used bitmaps first.
	 */
	private Map cache = Collections.synchronizedMap(new LinkedHashMap(10, 1.5F, true));
	private long currentSize = 0L;
	private long maxSize = 1000000L;

	public LruBitmapCache() {
		// Uses a quarter of the heap limit; a 256 MB heap gives a 64 MB budget.
		this.setMaxSize(Runtime.getRuntime().maxMemory() / 4L);
	}

	/**
	 * Stops once the total is within budget or the map is empty.
	 */
	private void trimToSize() {
		if (this.currentSize > this.maxSize) {

			Iterator iterator = this.cache.entrySet().iterator();

			do {
				if (!iterator.hasNext())
					break;

				Map.Entry entry = (Map.Entry) iterator.next();
				this.currentSize -= this.sizeOf((Bitmap) entry.getValue());
				iterator.remove();
			} while (this.currentSize > this.maxSize);
		}
	}

	long sizeOf(Bitmap bmp) {
		// A bitmap with 400 row bytes and 100 rows counts as 40,000.
		return bmp == null ? 0L : bmp.getRowBytes() * bmp.getHeight();
	}

	public Bitmap get(String key) {
		Bitmap bmp = null;
		try {
			bmp = !this.cache.containsKey(key) ? null : (Bitmap) this.cache.get(key);
		} catch (NullPointerException e) {
		}

		return bmp;
	}

	public void setMaxSize(long maxSize) {
		this.maxSize = maxSize;
	}

	public void put(String key, Bitmap bmp) {
		try {
			// Subtracts the replaced bitmap first so a key put twice is not counted twice.
			if (this.cache.containsKey(key)) {
				this.currentSize -= this.sizeOf((Bitmap) this.cache.get(key));
			}

			this.cache.put(key, bmp);
			this.currentSize += this.sizeOf(bmp);
			this.trimToSize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
