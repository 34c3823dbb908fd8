package com.brivolio.android.dota2.huodong.action.handler;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;

import org.json.JSONObject;

public abstract class JsonActionHandler extends BaseActionHandler {
    @Override
    public String handle(HandlerContext context, JsBridge callback, String params) {
        try {
            return jsonToString(buildJson(context, callback));
        } catch (Throwable e) {
        }
        return createResultString(3);
    }

    protected abstract JSONObject buildJson(HandlerContext handlerContext, JsBridge callback);
}
