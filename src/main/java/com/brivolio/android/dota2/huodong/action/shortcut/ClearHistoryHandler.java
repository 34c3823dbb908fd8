/*
 * Schedules clearing of the bridge's current browser history on the main thread through
 * ClearHistoryTask and answers immediately.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.action.handler.JsonActionHandler;
import com.brivolio.android.dota2.huodong.util.thread.MainThreadExecutor;

import org.json.JSONObject;

/**
 * 清除当前浏览历史
 *
 */
public final class ClearHistoryHandler extends JsonActionHandler {
    @Override
    protected JSONObject buildJson(HandlerContext handlerContext, JsBridge jsBridge) {
        JSONObject jsonObject = null;
        try {
            if (handlerContext == null) {
                jsonObject = super.createResultJson(3);
            } else {
                // The clear runs later on the main thread, so the 0 returned below means only that
                // the task was queued, not that the history was cleared.
                MainThreadExecutor.getInstance().execute(new ClearHistoryTask(this, jsBridge));
                jsonObject = this.createResultJson(0);
            }
        } catch(Throwable e) {
        }

        return jsonObject;
    }
}
