/* Stand-in for Baidu CyberPlayer's BMediaController: a plain bar with previous and next buttons that call the listeners given to setPreNextListener. Not the vendor's code. */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class BMediaController extends LinearLayout {

	final ImageButton prevButton;
	final ImageButton nextButton;

	public BMediaController(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		prevButton = new ImageButton(context);
		prevButton.setImageResource(android.R.drawable.ic_media_previous);
		nextButton = new ImageButton(context);
		nextButton.setImageResource(android.R.drawable.ic_media_next);
		addView(prevButton);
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
