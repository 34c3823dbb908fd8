/*
 * Selects position getCount(), one past the last row, which brings the message list to its end.
 */
package com.brivolio.android.dota2vad.kuaiwen;

/**
 * Runnable to scroll message list to bottom.
 */
class ScrollToBottomRunnable implements Runnable {
    final ExpertChatActivity activity;
    ScrollToBottomRunnable(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.messageList.setSelection(activity.messageList.getCount());
    }
}
