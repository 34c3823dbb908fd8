/*
 * Updates the comment button on every global layout pass. The button is in post mode while the
 * soft keyboard appears open or the input holds text; otherwise it shows the comment count and
 * commentPending is cleared.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.ViewTreeObserver;

class CommentKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final NewsDetailActivity activity;
	private final View rootView;

	CommentKeyboardListener(NewsDetailActivity newsDetailActivity,
			View view) {
		activity = newsDetailActivity;
		rootView = view;
	}

	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		int rootHeight = rootView.getRootView().getHeight();
		// The keyboard counts as open when the root view is more than 100 px taller than this
		// view; for example 1920 − 1200 = 720, which gives post mode.
		int heightDiff = rootHeight - rootView.getHeight();
		if (heightDiff > 100) {
			activity.commentButton.setText("发表");
			activity.commentPending = true;
		} else {
			String content = activity.commentInput.getText().toString().trim();
			if (content != null && !content.equals("")) {
				activity.commentButton.setText("发表");
				activity.commentPending = true;
			} else {
				activity.commentButton.setText((new StringBuilder()
						.append(activity.getIntent().getStringExtra(
								"comment_count")).append("评论")).toString());
				activity.commentPending = false;
			}
		}
	}
}
