package com.brivolio.android.dota2vad;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class SendCommentListener implements TextView.OnEditorActionListener {
	final PlayLiveActivity activity;

	SendCommentListener(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// While sendLocked is true, in the 3 seconds after a send, the action is ignored.
		if (activity.sendLocked) {
			activity.sendActionConsumed = false;
		} else {
			EditText send_comment = (EditText) activity
					.findViewById(R.id.send_comment);
			String commentContent = send_comment.getText().toString();
			if (commentContent == null || "".equals(commentContent)) {
				Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
				activity.sendActionConsumed = true;
			} else {
				// sendLocked is set before posting, so a second send during those 3 seconds is
				// dropped.
				activity.sendLocked = true;
				// 3秒后恢复评论功能
				Handler handler = new Handler();
				// new Handler() binds to this thread's looper, which is the UI thread for editor
				// callbacks.
				handler.postDelayed(new ResetCommentFlagRunnable(this), 3000);
				activity.postComment(commentContent);
				((InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(send_comment.getWindowToken(), 0);
				activity.sendActionConsumed = false;
			}
		}
		// True only for empty input, where the action is consumed and the keyboard stays.
		return activity.sendActionConsumed;
	}
}
