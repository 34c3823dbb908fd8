/*
 * Forwards an event to the EventTracker singleton. The event is made of two string parameters read
 * from the request JSON. The handler then replies with a plain code-0 result whether or not
 * tracking worked.
 */
package com.brivolio.android.dota2.huodong.os.core.routing.handlers;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;

import org.json.JSONObject;

/**
 * Passes two string parameters to the event tracker and answers with code 0.
 */
public final class EventHandler extends ParamActionHandler {

    @Override
    protected JSONObject buildJson(HandlerContext context, JsBridge jsBridge, JSONObject json) {
        JSONObject jsonObject = null;
        try {
            // Both reads default to null when the key is absent. The first value read is passed as
            // the second argument to track.
            String strValue = com.brivolio.android.dota2.huodong.util.json.JsonUtils.getString(json, "", (String) null);
            String strPage = com.brivolio.android.dota2.huodong.util.json.JsonUtils.getString(json, "", (String) null);
            com.brivolio.android.dota2.huodong.os.core.ads.manager.EventTracker.getInstance().track(strPage, strValue);
        } catch (Throwable e) {
        }
        // Reading and tracking are in their own try block, so a failure there still lets this
        // reply be built.
        try {
            jsonObject = createResultJson(0);
        } catch (Throwable e) {
        }
        return jsonObject;
    }
}
