/*
 * Runs on the main looper, where worker threads report through numbered messages instead of
 * touching views. Message 7 carries the loaded page as msg.obj; the other messages carry nothing.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.ToastUtil;

import java.util.Date;
import java.util.List;

/**
 * The expert chat's messages, as in the robot chat: 2 redraw, 3 redraw with the network toast,
 * 5 an empty history page (the greeting on the first), 6 an answer arrived, 7 a history page
 * (page 1 appended, older pages prepended).
 */
class ExpertChatHandler extends Handler {
	final ExpertChatActivity activity;

	ExpertChatHandler(ExpertChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
		case 6:
			activity.adapter.notifyDataSetChanged();
			// After the redraw, selecting index size scrolls to the newest row.
			activity.messageList.setSelection(activity.chatItems.size());
			break;
		case 3:
			activity.adapter.notifyDataSetChanged();
			ToastUtil.show(activity, "网络连接不可用,请稍后再试", Toast.LENGTH_SHORT);
			break;
		case 5:
			activity.findViewById(com.brivolio.android.dota2vad.R.id.ll_progress).setVisibility(View.GONE);
			// The greeting is added only for an empty first page on an empty list. It is only put
			// in chatItems and not stored, so it appears again on every visit that has no history.
			if (activity.pageIndex == 1 && activity.chatItems.size() == 0) {
				ChatMessage greeting = new ChatMessage();
				greeting.setType("1");
				greeting.setContent("你好，我是" + (activity.nickName == null ? "" : activity.nickName) + "，有问题尽管问我吧");
				greeting.setSendTime(activity.formatTime(new Date()));
				activity.chatItems.add(greeting);
				activity.adapter.notifyDataSetChanged();
			} else if (activity.pageIndex != 1) {
				ToastUtil.show(activity, "没有数据了", Toast.LENGTH_SHORT);
			}
			break;
		case 7:
			List<ChatMessage> page = (List<ChatMessage>) msg.obj;
			activity.findViewById(com.brivolio.android.dota2vad.R.id.ll_progress).setVisibility(View.GONE);
			if (activity.pageIndex == 1) {
				activity.chatItems.addAll(page);
				activity.adapter.notifyDataSetChanged();
				activity.messageList.setSelection(activity.chatItems.size());
			} else {
				activity.chatItems.addAll(0, page);
				activity.adapter.notifyDataSetChanged();
				// After a prepend, selecting page.size() keeps the former top row in view: with 20
				// older rows added, the former first row is now at index 20.
				activity.messageList.setSelection(page.size());
			}
			break;
		default:
			break;
		}
	}
}
