/*
 * Looks up one cached value by key for a bridge call. Once a key is present, it answers with code
 * 0 unless an exception occurs, and puts the outcome in a nested object under d.
 */
package com.brivolio.android.dota2.huodong.action.cache;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.cache.CacheItem;
import com.brivolio.android.dota2.huodong.sdk.bridge.cache.CacheManager;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import org.json.JSONObject;

public final class QueryCacheAction extends ParamActionHandler {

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
			String key = JsonUtils.getString(params, "a", null);
			if (key == null) {
				return createResultJson(2);
			}
			final CacheItem item = CacheManager.getInstance(context).get(key);
			JSONObject json = createResultJson(0);
			final JSONObject data = new JSONObject();
			// A miss sends an empty string in a with flag b=1, and a hit sends the stored value
			// with b=0, so callers can tell a miss from a stored empty string.
			if (item == null) {
				data.put("a", "");
				data.put("b", 1);
			} else {
				data.put("a", item.getValue());
				data.put("b", 0);
			}
			json.put("d", data);
			return json;
		} catch (Throwable e) {
			return null;
		}
	}

}
