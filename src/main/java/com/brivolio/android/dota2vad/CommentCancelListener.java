/*
 * Cancels comment entry by clearing the input, hiding the soft keyboard and closing the entry
 * panel. It then restores the list that belongs to the active tab, plus the title and tab bar that
 * CommentOpenListener hid.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentCancelListener implements View.OnClickListener {
final PlayActivity activity;
    
    CommentCancelListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void onClick(View view) {
    	activity.commentInput.setText("");
    	InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
    	inputmethodmanager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
    	activity.findViewById(R.id.play_pl_lay).setVisibility(View.GONE);
    	// commentTabShown is set by the left and right tab listeners: true brings back the comment
    	// list, false brings back the episode list.
    	if (activity.commentTabShown) {
    		activity.commentPanelList.setVisibility(View.VISIBLE);
        } else {
            activity.episodeList.setVisibility(View.VISIBLE);
        }
    	activity.findViewById(R.id.play_shu_title).setVisibility(View.VISIBLE);
    	activity.topLayout.setVisibility(View.VISIBLE);
    }
}
