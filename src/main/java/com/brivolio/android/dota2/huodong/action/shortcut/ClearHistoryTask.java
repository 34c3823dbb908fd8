package com.brivolio.android.dota2.huodong.action.shortcut;

import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;

class ClearHistoryTask implements Runnable {
    final ClearHistoryHandler owner;
    final JsBridge handler;

    ClearHistoryTask(ClearHistoryHandler owner, JsBridge handler) {
        this.owner = owner;
        this.handler = handler;
    }

    /**
     * Runs on the main thread. A failure is swallowed, and the caller has already received 0.
     */
    @Override
    public void run() {
        try {
            handler.js_SDK_Handler_ClearCurrentBrowserHistory();
        } catch (Throwable e) {
        }
    }
}
