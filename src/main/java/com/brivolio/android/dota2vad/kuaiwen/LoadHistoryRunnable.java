/*
 * Loads one page of stored chat history for the current mid and attaches each message's videos and
 * links. It sorts the page with MessageComparator and hands it to the activity's handler as code
 * 7, or sends code 5 when the page is empty.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Message;
import android.text.TextUtils;

import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.MessageComparator;

import java.util.Collections;
import java.util.List;

/**
 * Runnable to load chat history page.
 */
class LoadHistoryRunnable implements Runnable {
    final ExpertChatActivity activity;
    LoadHistoryRunnable(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // pageIndex is 1-based: with pageSize 10, page 3 starts at offset (3-1)*10 = 20.
        java.util.List<ChatMessage> items = activity.chatStore.queryPage(
                (activity.pageIndex - 1) * activity.pageSize, activity.pageSize, activity.midId);
        if (items.size() > 0) {
            for (ChatMessage chatMessage : items) {
                // A null or empty id becomes an empty string before the video and link lookups.
                String msgId = TextUtils.isEmpty(chatMessage.getId()) ? "" : chatMessage.getId();
                List videos = activity.videoStore.queryByMessageId(msgId);
                List chatMessageLinks = activity.linkStore.queryByMessageId(msgId);
                chatMessage.setVideos(videos);
                chatMessage.setLinks(chatMessageLinks);
            }
            Collections.sort(items, new MessageComparator());
            Message msg = Message.obtain();
            msg.what = 7;
            msg.obj = items;
            // The list itself is sent in msg.obj, so the handler receives the sorted page with its
            // videos and links filled in.
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(5);
        }
    }
}
