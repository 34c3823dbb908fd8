/*
 * Finishes NewsDetailActivity when the view it is attached to is clicked.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class NewsBackClickListener implements View.OnClickListener {
	final NewsDetailActivity activity;

	NewsBackClickListener(NewsDetailActivity newsDetailActivity) {
		activity = newsDetailActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
