/*
 * Forwards a report to the ReportTracker singleton. The report is made of two string parameters
 * from the request. The handler then replies with code 0 and a nested object holding the current
 * ad state taken from AdStateManager.
 */
package com.brivolio.android.dota2.huodong.os.core.routing.handlers;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;

import org.json.JSONObject;

/**
 * Passes two string parameters to the report tracker and answers with the current ad state.
 */
public final class ReportHandler extends ParamActionHandler {

    @Override
    protected JSONObject buildJson(HandlerContext context, JsBridge jsBridge, JSONObject json) {
        JSONObject jsonObject = null;
        try {
            // Both values default to null when missing. Read or tracker failures are caught so
            // they never block the reply.
            String strValue = com.brivolio.android.dota2.huodong.util.json.JsonUtils.getString(json, "", (String) null);
            String strPage = com.brivolio.android.dota2.huodong.util.json.JsonUtils.getString(json, "", (String) null);
            com.brivolio.android.dota2.huodong.os.core.ads.manager.ReportTracker.getInstance().track(strPage, strValue);
        } catch (Throwable e) {
        }
        try {
            jsonObject = createResultJson(0);
            JSONObject obj = new JSONObject();
            // The state comes from AdStateManager through the handler context's Context, not
            // through AdManager, so AdManager's fallback of 0 does not apply here.
            obj.put("", com.brivolio.android.dota2.huodong.os.core.ads.manager.AdStateManager.getInstance(context.getContext()).getAdState());
            jsonObject.put("", obj);
        } catch (Throwable e) {
            // Unlike the tracking step, a failure while building the reply returns null instead of
            // a partial object.
            jsonObject = null;
        }
        return jsonObject;
    }
}
