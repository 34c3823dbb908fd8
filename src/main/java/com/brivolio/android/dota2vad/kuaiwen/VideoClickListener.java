/*
 * Click handler for a video thumbnail in a left-side chat row. It opens an ActionDialog in "video"
 * mode carrying the message and that video, the same dialog the video-name handler opens.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.model.Video;
import com.brivolio.android.dota2vad.utils.ActionDialog;

class VideoClickListener implements View.OnClickListener {
	final ChatMessage message;
	final Video video;
	final ChatMessageAdapter adapter;

	VideoClickListener(ChatMessageAdapter chatMessageAdapter, ChatMessage message, Video video) {
		this.adapter = chatMessageAdapter;
		this.message = message;
		this.video = video;
	}
	@Override
	public void onClick(View v) {
		ActionDialog dialog = new ActionDialog(adapter.context, R.style.dialog, "video", message, video);
		dialog.show();
	}
}
