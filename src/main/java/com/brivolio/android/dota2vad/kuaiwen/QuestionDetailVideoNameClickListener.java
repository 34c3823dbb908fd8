/*
 * Attached to a video's name by QuestionDetailActivity.showVideos. A tap shows an ActionDialog for
 * that video, with the dialog style, the "video" mode and a null fourth argument.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.model.Video;
import com.brivolio.android.dota2vad.utils.ActionDialog;

/**
 * Opens an ActionDialog in "video" mode for this listener's video when clicked.
 */
class QuestionDetailVideoNameClickListener implements View.OnClickListener {
	/**
	 * The video of the row this listener was built for.
	 */
	private final Video video;

	final QuestionDetailActivity activity;
	
	QuestionDetailVideoNameClickListener(QuestionDetailActivity activity, Video video) {
		super();
		this.activity = activity;
		this.video = video;
	}

	@Override
	public void onClick(View widget) {
		new ActionDialog(activity, R.style.dialog, "video", null,
				video).show();
	}
}
