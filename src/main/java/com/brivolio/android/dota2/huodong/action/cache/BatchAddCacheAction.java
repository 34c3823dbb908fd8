/*
 * Stores many key/value pairs in one call. Array a holds objects with key a and value b; each
 * becomes a CacheItem, and all of them go together to CacheManager.addAll. An absent or empty
 * array gives code 2, missing contexts give 3, and the result of addAll picks 0 or 3.
 */
package com.brivolio.android.dota2.huodong.action.cache;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.cache.CacheItem;
import com.brivolio.android.dota2.huodong.sdk.bridge.cache.CacheManager;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BatchAddCacheAction extends ParamActionHandler {

	@Override
	protected JSONObject buildJson(HandlerContext handlerContext, JsBridge sdk, JSONObject params) {
		try {
			if (handlerContext == null) {
				return createResultJson(3);
			}
			Context context = handlerContext.getContext();
			if (context == null) {
				return createResultJson(3);
			}
			JSONArray array = JsonUtils.getJSONArray(params, "a", null);
			if (array == null) {
				return createResultJson(2);
			}
			int len = array.length();
			if (len <= 0) {
				return createResultJson(2);
			} else {
				final List<CacheItem> list = new ArrayList<CacheItem>();
				// Entries that are not objects, lack a key or value, or fail isValid are skipped
				// and do not change the result code.
				for (int i = 0; i < len; i++) {
					JSONObject json = JsonUtils.getJSONObject(array, i, null);
					if (json != null) {
						String key = JsonUtils.getString(json, "a", null);
						if (key != null) {
							String value = JsonUtils.getString(json, "b", null);
							if (value != null) {
								// Expiry is read from the top-level params, not from the entry, so
								// all entries share one lifetime. For example, c=10 gives 10000
								// ms, and negative values become -1.
								long expireTime = JsonUtils.getLong(params, "c", 0L) * 1000L;
								if (expireTime < 0) {
									expireTime = -1L;
								}
								final CacheItem item = new CacheItem(key);
								if (item.isValid()) {
									item.setValue(value);
									item.setExpireTime(expireTime);
									list.add(item);
								}
							}
						}
					}
				}
				// If every entry was skipped, an empty list still reaches addAll.
				return CacheManager.getInstance(context).addAll(list) ? createResultJson(0) : createResultJson(3);
			}
		} catch (Throwable e) {
			return null;
		}
	}
}
