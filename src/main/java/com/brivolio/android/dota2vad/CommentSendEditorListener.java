/*
 * Sends a comment when the input fires an editor action. Empty text only shows a toast. Otherwise
 * the text goes to PlayActivity.sendComment, the input is cleared, the keyboard is hidden and the
 * same layout restore as CommentCancelListener is applied.
 */
package com.brivolio.android.dota2vad;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

class CommentSendEditorListener implements TextView.OnEditorActionListener {
    final PlayActivity activity;
    
    CommentSendEditorListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    /**
     * Every action id and key event takes this path, and it always returns true, so the action is
     * consumed even for empty input.
     */
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        String comment = activity.commentInput.getText().toString();
        if (comment == null || "".equals(comment))
        {
            Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
        } else
        {
            PlayActivity.sendComment(activity, comment);
            // Clearing happens after sendComment has received the string, so the text that was
            // sent is unaffected.
            activity.commentInput.setText("");
            InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
            inputmethodmanager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
            activity.findViewById(R.id.play_pl_lay).setVisibility(View.GONE);
            // As in CommentCancelListener, the active tab decides which list comes back.
            if (activity.commentTabShown) {
                activity.commentPanelList.setVisibility(View.VISIBLE);
            } else {
                activity.episodeList.setVisibility(View.VISIBLE);
            }
            activity.findViewById(R.id.play_shu_title).setVisibility(View.VISIBLE);
            activity.topLayout.setVisibility(View.VISIBLE);
            
        }
        return true;
    }
}
