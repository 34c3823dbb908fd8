/*
 * Reads one page of messages for chatActivity.mid from chatStore and fills in each message's
 * videos, links and questions from the other three stores. It then sorts the page and sends it to
 * the activity's handler as message 7. It reads pageIndex, pageSize and messages from the activity
 * without changing them, so the caller sets the page before running it.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Message;
import android.text.TextUtils;

import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.MessageComparator;

import java.util.Collections;
import java.util.List;

/*
加载历史记录
 */
class ChatLoadHistoryRunnable implements Runnable{
	final ChatActivity chatActivity;
	ChatLoadHistoryRunnable(ChatActivity activity){
		this.chatActivity = activity;
	}

	@Override
	public void run() {
		// Pages are 1-based: pageIndex 2 with pageSize 10 reads from offset 10.
		List<ChatMessage> msglist = chatActivity.chatStore.
				queryMessages((chatActivity.pageIndex-1)*chatActivity.pageSize, chatActivity.pageSize, chatActivity.mid);

		for(ChatMessage msg : msglist){
			// Messages without an id are looked up with an empty string rather than null.
			String msgId = "";
			if(!TextUtils.isEmpty(msg.getId())){
				msgId = msg.getId();
			}

			// All three lookups use the same msgId, so a message without an id gets whatever the
			// stores hold under "".
			List videoList = chatActivity.videoStore.findVideos(msgId);
			List linkList = chatActivity.linkStore.findLinks(msgId);
			List questionList = chatActivity.questionStore.findQuestions(msgId);
			msg.setVideos(videoList);
			msg.setLinks(linkList);
			msg.setQuestions(questionList);
			msg.setTotal(1);
		}

		// Sorted before handing off, so message 7 gets an ordered list.
		Collections.sort(msglist,new MessageComparator());

		// Message.obtain takes a message from the shared pool rather than allocating a new one.
		Message message = Message.obtain();
		message.what = 7;
		message.obj = msglist;
		// Message 7 is sent even for an empty page, so the handler always receives a list,
		// possibly empty.
		chatActivity.handler.sendMessage(message);

		// Message 5 is sent only when both this page and the shown list are empty.
		if (msglist.size() == 0 && chatActivity.messages.size() == 0){
			chatActivity.handler.sendEmptyMessage(5);
		}
	}
}
