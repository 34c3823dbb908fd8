/*
 * Click handler for a video title in a chat row. It opens an ActionDialog in "video" mode for the
 * captured message and video, the same dialog that VideoPreviewClickListener opens.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.model.Video;
import com.brivolio.android.dota2vad.utils.ActionDialog;

class VideoTitleClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    private final ChatMessage message;
    private final Video video;

    VideoTitleClickListener(ChatAdapter adapter, ChatMessage message, Video video) {
        this.adapter = adapter;
        this.message = message;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        ActionDialog dialog = new ActionDialog(adapter.context, R.style.dialog, "video", message, video);
        dialog.show();
    }
}
