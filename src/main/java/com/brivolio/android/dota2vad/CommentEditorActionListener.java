/*
 * Handles the editor action of the live screen's comment box. Empty text shows a toast and leaves
 * the input open. Otherwise the text goes to postComment, the box is cleared, the soft keyboard
 * hidden and the input layout play_pl_lay hidden, then the list chosen by commentTabShown is made
 * visible again.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

class CommentEditorActionListener implements TextView.OnEditorActionListener {
	final PlayLiveActivity activity;

	CommentEditorActionListener(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String commentContent = activity.commentInput.getText()
				.toString();
		if (commentContent == null || "".equals(commentContent)) {
			Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			activity.postComment(commentContent);
			activity.commentInput.setText("");
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.commentInput
							.getWindowToken(), 0);
			activity.findViewById(R.id.play_pl_lay)
					.setVisibility(View.GONE);
			// After posting, the list that matches the current commentTabShown state is shown again.
			if (activity.commentTabShown) {
				activity.commentPanelList
						.setVisibility(View.VISIBLE);
			} else {
				activity.liveListView
						.setVisibility(View.VISIBLE);
			}
		}
		// Every action is reported as handled, including the empty-text case.
		return true;
	}
}
