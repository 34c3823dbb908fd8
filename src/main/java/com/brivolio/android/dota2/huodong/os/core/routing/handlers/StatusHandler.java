/*
 * Reports the outcome held by the handler context as reply JSON. It reads the result code with
 * argument 0 and translates it through a switch. When the lookup or the switch throws, the reply
 * stays null.
 */
package com.brivolio.android.dota2.huodong.os.core.routing.handlers;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.ResultCode;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;

import org.json.JSONObject;

/**
 * Maps the context's result code to a response code (0, 3 or 4).
 */
public final class StatusHandler extends ParamActionHandler {

    @Override
    protected JSONObject buildJson(HandlerContext context, JsBridge jsBridge, JSONObject json) {
        JSONObject jsonObject = null;
        try {
            com.brivolio.android.dota2.huodong.util.json.JsonUtils.getInt(json, "", -999);
        } catch (Throwable e) {
        }
        try {
            // If getResultCode returns null, switching on it throws a NullPointerException; the
            // catch below absorbs it, so the method returns null.
            ResultCode result = context.getResultCode(0);
            switch (result) {
            case Success:
                jsonObject = createResultJson(0);
                break;
            case Exception:
                // Exception maps to 3, which sets it apart from the catch-all 4 below.
                jsonObject = createResultJson(3);
                break;
            // Any constant other than Success or Exception maps to 4, so a newly added ResultCode
            // reports 4 until it gets its own case.
            default:
                jsonObject = createResultJson(4);
                break;
            }
        } catch (Throwable e) {
        }
        return jsonObject;
    }
}
