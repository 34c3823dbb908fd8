/*
 * Builds the reply to a question from the bridge about whether an ad may be displayed now. It
 * checks the inherited listener: if the listener is an AdDisplay, it asks canShowAdNow and wraps
 * the answer in a nested object under a code-0 result.
 */
package com.brivolio.android.dota2.huodong.os.core.routing.handlers;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.os.display.AdDisplay;

import org.json.JSONObject;

/**
 * Answers whether an ad can be shown now (1 or 0); code 4 when no ad display is attached.
 */
public final class AdShowHandler extends ParamActionHandler {

    @Override
    protected JSONObject buildJson(HandlerContext context, JsBridge jsBridge, JSONObject json) {
        JSONObject jsonObject = null;
        try {
            // Errors from reading this parameter are swallowed, so they never stop the reply from
            // being built.
            com.brivolio.android.dota2.huodong.util.json.JsonUtils.getInt(json, "", -999);
        } catch (Throwable e) {
        }
        try {
            // A missing listener and a listener of another type both give code 4, so the bridge
            // gets an answer instead of an exception.
            if (listener == null) {
                jsonObject = createResultJson(4);
            } else if (!(listener instanceof AdDisplay)) {
                jsonObject = createResultJson(4);
            } else {
                boolean canShow = ((AdDisplay) listener).canShowAdNow();
                jsonObject = createResultJson(0);
                JSONObject obj = new JSONObject();
                // The boolean is sent as an int: canShowAdNow true gives 1, false gives 0.
                obj.put("", canShow ? 1 : 0);
                jsonObject.put("", obj);
            }
        } catch (Throwable e) {
            // Any failure while building drops the partial reply and returns null, so a
            // half-filled object is never sent.
            jsonObject = null;
        }
        return jsonObject;
    }
}
