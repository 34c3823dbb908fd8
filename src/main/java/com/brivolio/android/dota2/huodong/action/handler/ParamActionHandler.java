package com.brivolio.android.dota2.huodong.action.handler;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import org.json.JSONObject;

public abstract class ParamActionHandler extends BaseActionHandler {
    // The parameters are a JSON object whose payload sits under key "a".
    @Override
    public String handle(HandlerContext context, JsBridge callback, String params) {
        try {
            if (params == null) {
                return createResultString(2);
            }
            JSONObject json = JsonUtils.parseObject(params);
            if (json != null) {
                JSONObject param = JsonUtils.optJSONObject(json, "a", null);
                if (param == null) {
                    return createResultString(2);
                }
                return jsonToString(buildJson(context, callback, param));
            }
            return createResultString(2);
        } catch (Throwable e) {
        }
        return createResultString(3);
    }

    protected abstract JSONObject buildJson(HandlerContext handlerContext, JsBridge callback, JSONObject params);
}
