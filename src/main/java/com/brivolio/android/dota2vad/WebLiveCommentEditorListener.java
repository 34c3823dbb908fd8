/*
 * Editor action listener for the live room's comment box. It reads send_comment and rejects empty
 * text with a toast. Otherwise it sets WebLiveActivity.commentSending, schedules
 * CommentSendResetTask, hands the text to sendComment and hides the keyboard.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Sends the typed comment when the editor action fires, at most once per 3-second window.
 */
class WebLiveCommentEditorListener implements TextView.OnEditorActionListener {

	final WebLiveActivity activity;
	
	WebLiveCommentEditorListener(WebLiveActivity activity) {
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// While the flag is set, the action is ignored. CommentSendResetTask clears it 3000 ms
		// later.
		if(activity.commentSending) {
			return false;
		}
		EditText input = (EditText) activity.findViewById(R.id.send_comment);
		String comment = input.getText().toString();
		// Only the empty string is rejected. Whitespace-only text is sent.
		if(comment != null && !"".equals(comment)) {
			// The flag is set before sending, so a second action during the send is dropped.
			activity.commentSending = true;
			// new Handler() binds to the calling thread's looper, which is the UI thread that
			// delivers editor actions.
			Handler h = new Handler();
			h.postDelayed(new CommentSendResetTask(this), 3000);
			activity.sendComment(comment);
			InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only after a send. On an empty comment it stays open.
			mInputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
		} else {
			Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
		}
		// Returns false in every case, so the default editor action still runs.
		return false;
	}

}
