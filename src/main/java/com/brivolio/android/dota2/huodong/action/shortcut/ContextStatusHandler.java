/*
 * Reports the handler context's getStatus result to the bridge as a result code; the request has
 * no parameters.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.ResultCode;
import com.brivolio.android.dota2.huodong.action.handler.JsonActionHandler;

import org.json.JSONObject;

public final class ContextStatusHandler extends JsonActionHandler {

    @Override
    protected JSONObject buildJson(HandlerContext handlerContext, JsBridge jsBridge) {
        JSONObject jsonObject = null;
        // Starts at 3, so a null context answers 3. Otherwise Success becomes 0, UnSupport 4 and
        // any other status 3.
        int code = 3;
        if (handlerContext != null) {
            ResultCode status = handlerContext.getStatus();
            switch (status) {
                case Success:
                    code = 0;
                    break;
                case UnSupport:
                    code = 4;
                    break;
                default:
                    code = 3;
                    break;
            }
        }
        // This method has no try block, so an exception from getStatus, or the
        // NullPointerException a null status causes in the switch, reaches the caller.
        jsonObject = super.createResultJson(code);
        return jsonObject;
    }
}
