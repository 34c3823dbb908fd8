/*
 * Handles the keyboard's search action on the hall screen's search box. Non-empty text restarts
 * the search from page 1: it resets pagerState, clears the shown items, then reloads through
 * setupCategoryList(null). Empty text only toggles the soft keyboard. Returning false never
 * consumes the event.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener {
	final HallActivity activity;
	SearchActionListener(HallActivity hall) {
		activity = hall;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (!activity.searchInput.getText().toString().equals("")) {
				activity.pagerState = 1;
				activity.items.clear();
				activity.setupCategoryList(null);
			} else {
				InputMethodManager m = (InputMethodManager) activity.getApplicationContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return false;
	}
}
