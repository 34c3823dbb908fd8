package com.brivolio.android.dota2vad;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Search box listener for the search activity.
 * 
 * Starts the search when the IME "search" action is triggered or the "enter"
 * key is hit; the "search" action is reported as handled.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, hence the check. Enter also starts a search but
        // returns false, so the key event still gets default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            this.activity.performSearch();
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                return true;
            }
        }
        return false;
    }
}
