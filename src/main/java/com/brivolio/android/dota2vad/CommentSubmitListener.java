/*
 * Handles the comment button. In post mode it disables the button via message 2, checks the busy
 * flag and the text, posts the comment on a new thread through CommentPostRunnable and hides the
 * keyboard. Outside post mode it opens GentieListActivity for the article id.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class CommentSubmitListener implements View.OnClickListener {
	final NewsDetailActivity activity;

	CommentSubmitListener(NewsDetailActivity newsDetailActivity) {
		activity = newsDetailActivity;
	}

	public void onClick(View view) {
		if (activity.commentPending) {
			activity.handler.sendEmptyMessage(2);
			// timeoutRunnable is scheduled 30 s out on every post-mode click, whichever branch
			// follows.
			activity.handler.postDelayed(activity.timeoutRunnable, 30000L);
			String commentText = activity.commentInput.getText().toString()
					.trim();
			boolean flag = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
					.getBoolean("isbusy", false);
			// isbusy in the "setting" prefs blocks a new post; that branch and empty text re-enable
			// the button through message 3.
			if (!flag) {
				if (TextUtils.isEmpty(commentText)) {
					Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
					activity.handler.sendEmptyMessage(3);
				} else {
					// Posting runs on its own thread, and success returns to the activity's
					// handler as message 1, which resets the button.
					new Thread(new CommentPostRunnable(this, commentText)).start();
				}
			} else {
				Toast.makeText(activity, "请稍后再评论", Toast.LENGTH_SHORT).show();
				activity.handler.sendEmptyMessage(3);
			}
			InputMethodManager manager = (InputMethodManager) activity
					.getSystemService("input_method");
			manager.hideSoftInputFromWindow(activity.commentButton
					.getWindowToken(), 0);
		} else {
			Intent intent = new Intent(activity, GentieListActivity.class);
			// A missing id extra is passed on as 0.
			intent.putExtra("id", activity.getIntent().getIntExtra("id", 0));
			activity.startActivity(intent);
		}
	}
}
