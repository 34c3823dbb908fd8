/*
 * Applies the expert list's view updates on the handler's thread; the response handler and the
 * broadcast receiver send messages here instead of changing views. Message 2 rebuilds answeredMids
 * from the "has_new_expert_answer" preference, which holds mids joined by "#".
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.dota2vad.utils.ToastUtil;

/**
 * The expert list's messages: 1 the list arrived, 2 the marks of new answers are read again
 * (resume, or a new answer from the chat service), 3 the list could not be loaded.
 */
class ExpertHandler extends Handler {
	final ExpertActivity activity;

	ExpertHandler(ExpertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressLayout.setVisibility(View.GONE);
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			String mids = activity.getSharedPreferences("chat", Context.MODE_PRIVATE).getString("has_new_expert_answer", "");
			// A stored string of one character or fewer counts as no marks, so "" and "#" both
			// give an empty array, while "a#b" gives {a, b}.
			activity.answeredMids = mids.length() > 1 ? mids.split("#") : new String[0];
			activity.adapter.notifyDataSetChanged();
			break;
		case 3:
			activity.progressLayout.setVisibility(View.GONE);
			ToastUtil.show(activity, "网络连接不可用,请稍后再试", Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}
}
