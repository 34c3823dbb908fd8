/* Stand-in for the offer-wall SDK's page cache, kept in memory. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheManager {
	private static final CacheManager instance = new CacheManager();
	final Map<String, CacheItem> items = new HashMap<String, CacheItem>();

	public static CacheManager getInstance(Context context) {
		return instance;
	}

	public synchronized boolean add(String key, String value, long expireMillis) {
		CacheItem item = new CacheItem(key);
		item.setValue(value);
		item.setExpireTime(expireMillis);
		items.put(key, item);
		return true;
	}

	public synchronized boolean addAll(List<CacheItem> list) {
		for (CacheItem item : list) {
			items.put(item.key, item);
		}
		return true;
	}

	public synchronized boolean remove(String key) {
		return items.remove(key) != null;
	}

	public synchronized CacheItem get(String key) {
		CacheItem item = items.get(key);
		return item == null || item.expired() ? null : item;
	}
}
