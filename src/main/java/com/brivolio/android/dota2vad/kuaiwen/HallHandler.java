/*
 * Main-thread handler for the hall screen's load results, switching on msg.what. For what 0 it
 * hides the keyboard from the search input, swaps the loading tip for the list, refreshes the
 * question adapter and ends the pull-to-refresh. For what 1 and 2 it shows a different short toast
 * each, and any other value is ignored.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brivolio.android.dota2vad.utils.ToastUtil;

class HallHandler extends Handler {
	final HallActivity activity;

	HallHandler(HallActivity hall) {
		this.activity = hall;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(),
					0);
			activity.loadTipLayout.setVisibility(View.GONE);
			activity.refreshList.setVisibility(View.VISIBLE);
			activity.questionAdapter.notifyDataSetChanged();
			activity.refreshList.onRefreshComplete();
			break;
		case 1:
			ToastUtil.show(activity, "解析出错", Toast.LENGTH_SHORT);
			break;
		case 2:
			ToastUtil.show(activity, "网络连接异常,请检查网络", Toast.LENGTH_SHORT);
			break;
		}
	}
}
