package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Handler for search results processing activity.
 * 
 * Handles the process result of the searching task.
 */
class SearchResultHandler extends Handler {
    /**
     * The activity is held weakly so a pending message does not keep a finished activity alive.
     */
    private WeakReference<SearchActivity> activityRef;

    public SearchResultHandler(SearchActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        SearchActivity activity = (SearchActivity) this.activityRef.get();
        // The activity may be gone by the time a message arrives.
        if (activity == null) {
            return;
        }
        // Codes come from SearchTask: 0 means no result or an error, 1 means results are ready in
        // searchResults, 2 means no network.
        switch (msg.what) {
        case 0:
            activity.findViewById(R.id.search_util).setVisibility(View.GONE);
            activity.findViewById(R.id.search_no_result).setVisibility(
                    View.VISIBLE);
            break;
        case 1:
            activity.showSearchResults();
            break;
        case 2:
            Toast.makeText(activity, activity.getString(R.string.no_network),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
