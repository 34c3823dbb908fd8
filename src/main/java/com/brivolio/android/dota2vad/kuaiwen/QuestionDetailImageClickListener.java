/*
 * Opens ImageDetailActivity on the answer images of the question being viewed, taking them from
 * detailData slot 6.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.view.View;

/**
 * 点击答案图片显示大图片
 * 
 */
class QuestionDetailImageClickListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailImageClickListener(QuestionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageDetailActivity.class);
		// Passes hall_detail 1 and the answer image string from index 6 to the image viewer.
		intent.putExtra("hall_detail", 1);
		// ImageDetailActivity splits this string on commas, so several images arrive as one value.
		intent.putExtra("url", "" + activity.detailData[6]);
		activity.startActivity(intent);
	}
}
