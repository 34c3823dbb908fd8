/*
 * Turns numbered messages into chat-screen updates on the UI thread, reading and changing the
 * ChatActivity's messages list, pageIndex, progress layout, title tip and list view. Messages 6, 7
 * and 8 take a payload from msg.obj (a ChatMessage, a page of ChatMessage, or a text string). The
 * other codes act on what the sender already placed in activity.messages.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ChatActivityHandler extends Handler {

	final ChatActivity activity;

	ChatActivityHandler(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Most cases redraw only while the activity is resumed. Case 8 still appends its message
		// when the activity is not resumed, and case 7 its page of history until the activity is
		// destroyed.
		switch (msg.what) {
		// Greeting: buildMessage gets the welcome text with the current time. The list then
		// redraws and the progress layout hides, whether or not the activity is resumed.
		case 5:
			String tip = "小伙伴，我是无所不知的1006快问，有问题快问我吧……";
			activity.buildMessage("1", tip, "", activity.formatTime(new Date()), "", "", "",
					"", new ArrayList(), 1, new ArrayList(), "",
					new ArrayList());
			activity.chatAdapter.notifyDataSetChanged();
			activity.progressLayout.setVisibility(View.GONE);
			break;
		case 1:
			activity.chatTip.setText("1006快问");
			activity.progressLayout.setVisibility(View.GONE);
			if (activity.resumed) {
				activity.chatAdapter.notifyDataSetChanged();
				// Selecting the position one past the last item scrolls the list to the bottom.
				activity.listView.setSelection(activity.messages.size());
			}
			break;
		case 2:
			if (activity.resumed) {
				activity.chatAdapter.notifyDataSetChanged();
				activity.listView.setSelection(activity.messages.size());
			}
			break;
		case 3:
			if (activity.resumed) {
				activity.chatAdapter.notifyDataSetChanged();
				ToastUtil.show(activity,"网络连接不可用,请稍后再试", Toast.LENGTH_SHORT);
			}
			break;
		case 4:
			activity.chatTip.setText("收取中...");
			break;
		case 6:
			ChatMessage answer = (ChatMessage) msg.obj;
			if (answer != null) {
				// An empty nickname clears the tip instead of showing the suffix alone.
				activity.chatTip.setText(TextUtils.isEmpty(answer.getNickName()) ? "" : (answer
						.getNickName() + "回答中..."));
			}
			if (activity.resumed) {
				activity.chatAdapter.notifyDataSetChanged();
				activity.listView.setSelection(activity.messages.size());
			}
			break;
		case 7:
			List<ChatMessage> messages = (List<ChatMessage>) msg.obj;
			activity.progressLayout.setVisibility(View.GONE);
			if (activity.chatAdapter != null) {
				if (messages.size() > 0) {
					// Page 1 is appended and scrolled to the bottom; every later page is inserted
					// at the front of the list.
					if (activity.pageIndex == 1) {
						activity.messages.addAll(messages);
						activity.chatAdapter.notifyDataSetChanged();
						activity.listView.setSelection(activity.messages.size());// 首次加载滚动至底部
					} else {
						activity.messages.addAll(0, messages);
						activity.chatAdapter.notifyDataSetChanged();
						// After prepending, selecting the count of new rows keeps the old top row
						// in view: with 20 messages added in front, row 20 is the one that was
						// first before.
						activity.listView.setSelection(messages.size());// 数据加载后往上滑动一点
					}
				} else {
					// An empty first page shows no toast; an empty later page reports that there
					// is no more data.
					if (activity.pageIndex != 1) {
						ToastUtil.show(activity, "没有数据了", Toast.LENGTH_SHORT);
					}
					activity.listView.setSelection(0);
				}
			}
			break;
		case 8:
			String content = (String) msg.obj;
			ChatMessage chatMessage = new ChatMessage();
			chatMessage.setContent(content);
			// Built here from the string in msg.obj, stamped with the current time, instead of
			// going through buildMessage.
			chatMessage.setType("1");
			chatMessage.setSendTime(activity.formatTime(new Date()));
			activity.messages.add(chatMessage);
			if (activity.resumed) {
				activity.chatAdapter.notifyDataSetChanged();
				activity.listView.setSelection(activity.messages.size());
			}
			break;
		case 9:
			Toast.makeText(activity, "系统维护,请稍后再试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
