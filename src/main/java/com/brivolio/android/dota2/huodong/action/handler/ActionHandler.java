package com.brivolio.android.dota2.huodong.action.handler;

import com.brivolio.android.dota2.huodong.action.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.action.bridge.JsCallback;

public interface ActionHandler {
    String handle(HandlerContext context, JsCallback callback, String params);
}
