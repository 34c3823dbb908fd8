/*
 * Click handler for a video's name text in a left-side chat row. It builds the same "video"
 * ActionDialog as the thumbnail handler, passing the message and the video this entry was inflated
 * for, and shows it.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.model.Video;
import com.brivolio.android.dota2vad.utils.ActionDialog;

class VideoNameClickListener implements View.OnClickListener {
	final ChatMessage message;
	final Video video;
	final ChatMessageAdapter adapter;

	VideoNameClickListener(ChatMessageAdapter chatMessageAdapter, ChatMessage message, Video video) {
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
