/*
 * Handles every editor action of the comment box, whatever its actionId. It trims the text, then
 * either shows a prompt or hides the keyboard and passes the text to ChatCommentActivity.send.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolio.android.dota2vad.utils.ToastUtil;

/**
 * The comment box's send action: posts the text, or asks for some.
 */
class ChatEditorActionListener implements TextView.OnEditorActionListener {
	final ChatCommentActivity activity;

	ChatEditorActionListener(ChatCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Trimming means input made only of spaces counts as empty. For example, "  hi " is sent
		// as "hi".
		String text = v.getText().toString().trim();
		if (text.length() == 0) {
			ToastUtil.show(activity, "请输入内容", Toast.LENGTH_SHORT);
			return true;
		}
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
		activity.send(text);
		// Both paths return true, which marks the action as consumed so the editor runs no default
		// handling. The box is not cleared here.
		return true;
	}
}
