/*
 * Per-row view cache for the chat list. ChatMessageAdapter fills these fields once with
 * findViewById when a row is inflated, stores the holder as the row's tag, and reads them back
 * when that row is reused.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

class ChatItemHolder {
	final ChatMessageAdapter adapter;
	ProgressBar progressBar;
	SmartImageView image;
	ImageButton failButton;
	RelativeLayout reanswerLayout;
	ImageButton likeButton;
	TextView timeText;
	TextView messageText;
	LinearLayout chatLayout;
	LinearLayout videosLayout;
	LinearLayout questionsLayout;

	ChatItemHolder(ChatMessageAdapter chatMessageAdapter) {
		this.adapter = chatMessageAdapter;
	}
}
