package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler for processing player list data.
 *
 * On success it passes the received JSON string to the activity to populate
 * the player list; otherwise it shows a toast for missing data or a network
 * problem.
 */
class PlayerListHandler extends Handler {
    final PlayerListActivity activity;

    PlayerListHandler(PlayerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes come from PlayerListLoader. 1 hands the result JSON string to loadPlayers, and 2
        // and 3 show a toast. Any other code, such as 0, is ignored.
        switch (msg.what) {
        case 1:
            this.activity.loadPlayers((String) msg.obj);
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
