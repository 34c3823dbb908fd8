/*
 * Turns message codes into UI actions on the handler's thread. Code 1 passes msg.obj, cast to
 * String, to the activity's loadCorpsInfo. Codes 2 and 3 show short toasts, one for data that
 * could not be fetched and one for a network problem.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handles the result codes sent by CorpsInfoLoader on the thread that created it.
 */
class CorpsInfoHandler extends Handler {
    final CorpsInfoActivity activity;

    CorpsInfoHandler(CorpsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other value of what is ignored here apart from the base call below.
        switch (msg.what) {
            case 1:
                activity.loadCorpsInfo((String) msg.obj);
                break;
            case 2:
                Toast.makeText(activity, "未获得到数据",
                        Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, "网络连接有问题",
                        Toast.LENGTH_SHORT).show();
                break;
        }
        super.handleMessage(msg);
    }
}
