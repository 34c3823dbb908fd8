package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler for processing detailed player information.
 * 
 * On success it passes the received JSON string to the activity to populate
 * the UI; otherwise it shows a toast for missing data or a network problem.
 */
class PlayerInfoHandler extends Handler {
    final PlayerInfoActivity activity;

    PlayerInfoHandler(PlayerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes come from PlayerDetailLoader: 1 carries the result JSON string in obj, 2 is a
        // nonzero error_code and 3 an empty response. Any other code does nothing.
        switch (msg.what) {
        case 1:
            this.activity.loadProfile((String) msg.obj);
            break;
        case 2:
            Toast.makeText(this.activity, "未获得到数据", Toast.LENGTH_SHORT).show();
            break;
        case 3:
            Toast.makeText(this.activity, "网络连接有问题", Toast.LENGTH_SHORT).show();
            break;
        }
        super.handleMessage(msg);
    }
}
