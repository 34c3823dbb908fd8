/*
 * Sends the text of the send_comment field on any editor action. Empty text gets a toast; other
 * text goes to PlayActivity.sendComment, then the field is cleared and the keyboard hidden. Unlike
 * CommentSendEditorListener, it leaves panel and list visibility alone.
 */
package com.brivolio.android.dota2vad;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

class SendCommentEditorListener implements TextView.OnEditorActionListener {
    final PlayActivity activity;
    
    SendCommentEditorListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        EditText edittext = (EditText)activity.findViewById(R.id.send_comment);
        String s = edittext.getText().toString();
        if (s == null || "".equals(s))
        {
            Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
        } else
        {
            PlayActivity.sendComment(activity, s);
            edittext.setText("");
            InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
            inputmethodmanager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        }
        // Always returns true, consuming the action even when nothing was sent.
        return true;
    }
}
