package com.brivolio.android.dota2.huodong.action.handler;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;

public interface ActionHandler {
    String handle(HandlerContext context, JsBridge callback, String params);
}
