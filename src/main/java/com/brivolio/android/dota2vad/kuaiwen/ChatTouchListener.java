/*
 * On any touch, hides the voice panel, cancels speech recognition and closes the soft keyboard
 * attached to the input field's window.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brivolio.android.dota2vad.R;

class ChatTouchListener implements View.OnTouchListener{
	final ChatActivity chatActivity;
	ChatTouchListener(ChatActivity activity){
		this.chatActivity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		chatActivity.findViewById(R.id.ll_voice).setVisibility(View.GONE);
		chatActivity.speechRecognizer.cancel();
		((InputMethodManager) chatActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(chatActivity.inputEdit.getWindowToken(), 0);
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally afterwards.
		return false;
	}
}
