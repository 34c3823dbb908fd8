/*
 * Stores one string value under a key in the shared cache for a bridge call, with an optional
 * lifetime in seconds. A missing handler context or Android context yields code 3, a missing key
 * or value yields 2, and the boolean from CacheManager.add picks 0 or 3.
 */
package com.brivolio.android.dota2.huodong.action.cache;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.cache.CacheManager;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import org.json.JSONObject;

public final class AddCacheAction extends ParamActionHandler {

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
            String value = JsonUtils.getString(params, "b", null);
            if (value == null) {
                return createResultJson(2);
            }
            // Seconds become milliseconds: c=30 gives 30000, and an absent c gives 0, which is
            // passed on unchanged.
            long expireTime = JsonUtils.getLong(params, "c", 0L) * 1000L;
            // Any negative product, such as c=-5 giving -5000, collapses to -1.
            if (expireTime < 0) {
                expireTime = -1L;
            }
            return CacheManager.getInstance(context).add(key, value, expireTime) ? createResultJson(0) : createResultJson(3);
        } catch (Throwable e) {
            return null;
        }
    }
}
