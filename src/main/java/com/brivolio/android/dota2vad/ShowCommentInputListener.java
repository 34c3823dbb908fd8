/*
 * Opens the comment input on the live screen: when play_pl_lay is not visible, both lists are
 * hidden, the layout shown, the comment box made focusable and focused, and the soft keyboard
 * asked for. A click while the layout is already visible does nothing.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowCommentInputListener implements View.OnClickListener {
	final PlayLiveActivity activity;

	ShowCommentInputListener(PlayLiveActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.findViewById(R.id.play_pl_lay)
				.getVisibility() != View.VISIBLE) {
			activity.commentPanelList
					.setVisibility(View.GONE);
			activity.liveListView
					.setVisibility(View.GONE);
			activity.findViewById(R.id.play_pl_lay)
					.setVisibility(View.VISIBLE);

			// Focusability comes first, since requestFocus fails on a view that cannot take focus.
			activity.commentInput.setFocusable(true);
			activity.commentInput
					.setFocusableInTouchMode(true);
			activity.commentInput.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) activity.commentInput
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(activity.commentInput,
					0);
		}
	}
}
