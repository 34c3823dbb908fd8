/*
 * Forwards the four string fields "a" to "d" of a bridge request to the listener inherited from
 * the base handler, when that listener is a FourStringCallback.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.sdk.listener.callback.FourStringCallback;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import org.json.JSONObject;

/**
 * 回调处理类
 *
 */
public class ListenerCallbackHandler extends ParamActionHandler {
    @Override
    protected JSONObject buildJson(HandlerContext handlerContext,
                                   JsBridge jsBridge, JSONObject paramJsonObject) {
        JSONObject jsonObject = null;
        try {
            // A missing listener and a listener of another type both answer 4; only a
            // FourStringCallback gets the call and a 0 answer.
            if (listener == null) {
                jsonObject = super.createResultJson(4);
            } else {
                if (listener instanceof FourStringCallback) {
                    String a = JsonUtils.getString(paramJsonObject, "a", null);
                    String b = JsonUtils.getString(paramJsonObject, "b", null);
                    String c = JsonUtils.getString(paramJsonObject, "c", null);
                    String d = JsonUtils.getString(paramJsonObject, "d", null);
                    ((FourStringCallback) listener).onCallback(a, b, c, d);
                    // 0 is returned once onCallback returns. If the callback throws, the catch
                    // swallows the Throwable and the method returns null.
                    jsonObject = super.createResultJson(0);
                } else {
                    jsonObject = super.createResultJson(4);
                }
            }
        } catch (Throwable error) {
        }
        return jsonObject;
    }
}
