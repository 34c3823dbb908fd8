/*
 * Reports the handler context's getState result to the bridge as a numeric result code; the
 * request has no parameters, and a missing context gives 3.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.ResultCode;
import com.brivolio.android.dota2.huodong.action.handler.JsonActionHandler;

import org.json.JSONObject;

public final class EnumStatusHandler extends JsonActionHandler {

    @Override
    protected JSONObject buildJson(HandlerContext handlerContext, JsBridge jsBridge) {
        // Stays null, and is returned as null, if getState or the switch throws, since the catch
        // below swallows the Throwable. A null state throws NullPointerException in the switch and
        // ends up there.
        JSONObject jsonObject = null;
        try {
            if (handlerContext == null) {
                jsonObject = super.createResultJson(3);
            } else {
                ResultCode enumStatus = handlerContext.getState();
                int code = 0;
                // 0 成功，4 不支持，其余为 3
                switch (enumStatus) {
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

                jsonObject = super.createResultJson(code);
            }
        } catch (Throwable error) {
        }
        return jsonObject;
    }
}
