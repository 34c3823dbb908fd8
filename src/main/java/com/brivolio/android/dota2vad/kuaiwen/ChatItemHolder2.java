package com.brivolio.android.dota2vad.kuaiwen;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

/**
 * Caches the views of one chat row. Nothing here fills the fields, so each stays null until it is
 * assigned.
 */
class ChatItemHolder2 {
	LinearLayout inputLayout;
	LinearLayout questionLayout;
	RelativeLayout container;
	TextView title;
	TextView time;
	SmartImageView avatar;
	LinearLayout answerLayout;
	ImageButton moreButton;
	ImageButton sendButton;
	ProgressBar loadingBar;
	final ChatAdapter host;
	
	ChatItemHolder2(ChatAdapter host) {
		super();
		this.host = host;
	}

}
