/*
 * Moves ChatActivity's list to its last row when run. It reads getCount at run time, so rows added
 * before it runs are included.
 */
package com.brivolio.android.dota2vad.kuaiwen;

/*
向下滚动
 */
class ChatScrollToBottomRunnable implements Runnable{
	final ChatActivity chatActivity;
	ChatScrollToBottomRunnable(ChatActivity activity){
		this.chatActivity = activity;
	}

	@Override
	public void run() {
		// Selecting getCount() moves the list to its end.
		chatActivity.listView.setSelection(chatActivity.listView.getCount());
	}
}
