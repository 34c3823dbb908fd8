/*
 * Pauses playback when connectivity changes to a state the player should not stream on, and only
 * when the activity's statType parses to 0. On a CONNECTIVITY_CHANGE broadcast it checks
 * AppUtils.getNetworkType. Type 0 shows the no-network toast and pauses; type 2 does the same with
 * another toast unless the network_setting preference allows it.
 */
package com.brivolio.android.dota2vad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class NetworkChangeReceiver extends BroadcastReceiver {

    final PlayActivity owner;

    NetworkChangeReceiver(PlayActivity playActivity) {
        super();
        this.owner = playActivity;
    }

    public void onReceive(Context context, Intent intent) {
        if (Integer.parseInt(this.owner.statType) == 0) {
            String action = intent.getAction();
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                boolean mobileAllowed = this.owner
                        .getSharedPreferences("setting", Context.MODE_PRIVATE)
                        .getBoolean("network_setting", false);
                int networkType = AppUtils.getNetworkType(this.owner);
                if (networkType == 0) {
                    Toast.makeText(context, context.getString(R.string.no_network), Toast.LENGTH_LONG).show();
                    this.owner.videoView.pause();
                } else if (!mobileAllowed && networkType == 2) {
                    Toast.makeText(this.owner, this.owner.getString(R.string.set_mobile_no_play_online), Toast.LENGTH_LONG).show();
                    if (this.owner.videoView != null)
                        this.owner.videoView.pause();
                }
            }
        }
    }
}
