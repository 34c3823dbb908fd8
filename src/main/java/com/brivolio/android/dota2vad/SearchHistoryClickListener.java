package com.brivolio.android.dota2vad;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Click listener for the search history list in the search page.
 *
 * Start the search task with the selected keyword if clicked, and set the
 * search input keyword field with the selected keyword.
 */
class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // This bounds check ignores clicks on rows past the history and clicks made before the
        // list exists.
        if (this.activity.historyList != null
                && position < this.activity.historyList.size()) {
            // keyword must be set before SearchTask starts, because the task reads it from the
            // activity.
            this.activity.keyword = (String) this.activity.historyList.get(position);
            EditText editText = (EditText) this.activity.findViewById(R.id.search_con);
            editText.setText(this.activity.keyword);
            InputMethodManager imm = (InputMethodManager) this.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // Hides the history list and shows search_util while the search runs on its own
            // thread. SearchResultHandler hides it again when nothing is found.
            this.activity.findViewById(R.id.list).setVisibility(View.GONE);
            this.activity.findViewById(R.id.search_util).setVisibility(View.VISIBLE);
            new Thread(new SearchTask(this.activity)).start();
        }
    }
}
