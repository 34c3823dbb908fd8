/*
 * Runs its messages on the looper of the thread that created it. Only what 2 does anything,
 * showing a short toast on the activity, and every other code is ignored.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brivolio.android.dota2vad.utils.ToastUtil;

/**
 * The expert profile's messages: 2 = the profile could not be loaded.
 */
class AnswerHandler extends Handler {
	final AnswerActivity activity;

	AnswerHandler(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			ToastUtil.show(activity, "亲,网络请求失败了哦", Toast.LENGTH_SHORT);
		}
	}
}
