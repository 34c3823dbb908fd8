/*
 * Holds one chat row's views in package-visible fields that the code in this package can fill and
 * reuse. host is the ChatAdapter given at construction and is the only field fixed for the
 * holder's lifetime.
 */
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
class ChatRowHolder {
	LinearLayout questionsLayout;
	LinearLayout videosLayout;
	RelativeLayout reanswerLayout;
	TextView timeText;
	TextView messageText;
	SmartImageView avatar;
	LinearLayout chatLayout;
	ImageButton likeButton;
	ImageButton failButton;
	ProgressBar progressBar;
	final ChatAdapter host;
	
	ChatRowHolder(ChatAdapter host) {
		super();
		this.host = host;
	}

}
