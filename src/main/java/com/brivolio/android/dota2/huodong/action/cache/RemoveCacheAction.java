/*
 * Deletes a cached entry by key for a bridge call. A missing handler context or Android context
 * yields code 3, and any thrown error yields null.
 */
package com.brivolio.android.dota2.huodong.action.cache;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.cache.CacheManager;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import org.json.JSONObject;

public final class RemoveCacheAction extends ParamActionHandler {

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
            // A missing key gives code 2 before the cache is touched; otherwise
            // CacheManager.remove runs for its side effect.
            String key = JsonUtils.getString(params, "a", null);
            // removal reports success whether or not the entry existed
            return key == null ? createResultJson(2) : CacheManager.getInstance(context).remove(key) ? createResultJson(0) : createResultJson(0);
        } catch (Throwable e) {
            return null;
        }
    }

}
