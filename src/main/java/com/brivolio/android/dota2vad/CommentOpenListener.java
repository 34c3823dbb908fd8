/*
 * Opens the comment entry panel when it is not already visible. It hides both lists, the title and
 * the tab bar, shows the panel, focuses the input and asks the input method for the keyboard.
 * CommentCancelListener and CommentSendEditorListener undo these steps.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentOpenListener implements View.OnClickListener {
    final PlayActivity activity;
    
    CommentOpenListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void onClick(View view) {
        // This guard turns repeated clicks into no-ops while the panel is open.
        if (activity.findViewById(R.id.play_pl_lay).getVisibility() != View.VISIBLE)
        {
            activity.commentPanelList.setVisibility(View.GONE);
            activity.episodeList.setVisibility(View.GONE);
            activity.findViewById(R.id.play_shu_title).setVisibility(View.GONE);
            activity.topLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.play_pl_lay).setVisibility(View.VISIBLE);
            // Focus is enabled before requestFocus so the EditText can take focus and
            // showSoftInput has a focused view to target.
            activity.commentInput.setFocusable(true);
            activity.commentInput.setFocusableInTouchMode(true);
            activity.commentInput.requestFocus();
            
            InputMethodManager inputManager = (InputMethodManager) activity.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(activity.commentInput, 0);
        }
    }
}
