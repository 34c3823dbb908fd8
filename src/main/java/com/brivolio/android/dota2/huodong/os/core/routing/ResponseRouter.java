/*
 * Routes action 102 to one of four handlers, chosen by sub-action id. It builds a new handler on
 * each call and returns null for anything it does not recognise.
 */
package com.brivolio.android.dota2.huodong.os.core.routing;

import com.brivolio.android.dota2.huodong.common.bridge.ActionRouter;
import com.brivolio.android.dota2.huodong.action.handler.ActionHandler;
import com.brivolio.android.dota2.huodong.os.core.routing.handlers.AdShowHandler;
import com.brivolio.android.dota2.huodong.os.core.routing.handlers.EventHandler;
import com.brivolio.android.dota2.huodong.os.core.routing.handlers.ReportHandler;
import com.brivolio.android.dota2.huodong.os.core.routing.handlers.StatusHandler;

/**
 * Creates the handler for action 102, chosen by the sub-action id.
 */
public class ResponseRouter extends ActionRouter {

    @Override
    public boolean isSupported(int action) {
        // Only action 102 is handled; createResponse returns null for any other action without
        // checking the sub-action.
        return action == 102;
    }

    @Override
    public ActionHandler createResponse(int action, int subAction) {
        ActionHandler target = null;
        if (isSupported(action)) {
            // Sub-action 2, and any id other than 0, 1, 3 or 4, falls to default and leaves target
            // null, so callers must cope with a null handler. For example, (102, 3) gives an
            // AdShowHandler and (102, 2) gives null.
            switch (subAction) {
            case 1:
                target = new StatusHandler();
                break;
            case 0:
                target = new ReportHandler();
                break;
            case 3:
                target = new AdShowHandler();
                break;
            case 4:
                target = new EventHandler();
                break;
            default:
                break;
            }
        }
        return target;
    }
}
