/*
 * Turns TeamLoadTask's result codes into UI work on TeamActivity. It runs on the looper of the
 * thread that created it, so parseTeams and the toasts run there.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Codes come from TeamLoadTask: 1 hands the result JSON string to parseTeams, 2 and 3 show a
 * toast. Any other code is ignored.
 */
class TeamHandler extends Handler {
	final TeamActivity activity;

	TeamHandler(TeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.parseTeams((String) msg.obj);
			break;
		case 2:
			// Code 2: the server answered, but with a nonzero error_code.
			Toast.makeText(this.activity, "未获得到数据", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			// Code 3: the fetch came back as an empty string.
			Toast.makeText(this.activity, "网络连接有问题", Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}
}
