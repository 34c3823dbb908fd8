/*
 * Runnable posted by ClearHistoryHandler; it asks the JsBridge to clear its current browser
 * history and swallows any Throwable the call throws.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;

class ClearHistoryTask implements Runnable {
    final ClearHistoryHandler owner;
    final JsBridge jsBridge;

    ClearHistoryTask(ClearHistoryHandler owner, JsBridge jsBridge) {
        this.owner = owner;
        this.jsBridge = jsBridge;
    }

    @Override
    public void run() {
        try {
            jsBridge.js_SDK_Handler_ClearCurrentBrowserHistory();
        } catch (Throwable e) {
        }
    }
}
