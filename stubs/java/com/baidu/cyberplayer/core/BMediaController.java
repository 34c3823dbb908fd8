/* Stand-in for Baidu CyberPlayer's BMediaController: a plain bar with previous, play/pause and next buttons; previous and next call the listeners given to setPreNextListener, play/pause toggles the player it is attached to. Not the vendor's code. */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class BMediaController extends LinearLayout {

	final ImageButton prevButton;
	final ImageButton playButton;
	final ImageButton nextButton;
	/** The player this controller is attached to (BVideoView.setMediaController). */
	BVideoView player;

	public BMediaController(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		prevButton = new ImageButton(context);
		prevButton.setImageResource(android.R.drawable.ic_media_previous);
		playButton = new ImageButton(context);
		playButton.setImageResource(android.R.drawable.ic_media_pause);
		// The icon stays the pause image whatever the state, while CyberPlayer's controller swaps
		// the play and pause icons.
		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (player != null && player.isPlaying()) {
					player.pause();
				} else if (player != null) {
					player.start();
				}
			}
		});
		nextButton = new ImageButton(context);
		nextButton.setImageResource(android.R.drawable.ic_media_next);
		addView(prevButton);
		addView(playButton);
		addView(nextButton);
	}

	public void setPreNextListener(View.OnClickListener prev, View.OnClickListener next) {
		prevButton.setOnClickListener(prev);
		nextButton.setOnClickListener(next);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(INVISIBLE);
	}
}
