/*
 * Tells the user that speech recognition failed and returns the voice panel to idle. It re-enables
 * all four voice controls, hides the record and stop buttons and resets both prompt texts.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;
import android.widget.Toast;

/**
 * Runnable to show recognize failed toast, and to reset the voice panel, since no recognizer
 * callback will.
 */
class ShowRecognizeFailedRunnable implements Runnable {
    final ExpertChatActivity activity;
    ShowRecognizeFailedRunnable(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // Both the toast and the view changes below must run on the UI thread.
        Toast.makeText(activity, "识别失败,请重新输入", Toast.LENGTH_SHORT).show();
        activity.voiceOuterButton.setEnabled(true);
        activity.voiceInnerButton.setEnabled(true);
        activity.recordButton.setEnabled(true);
        activity.stopButton.setEnabled(true);
        activity.recordButton.setVisibility(View.INVISIBLE);
        activity.stopButton.setVisibility(View.INVISIBLE);
        activity.voiceUpText.setText("在线为您解答各类游戏疑难问题");
        activity.voiceDownText.setText("说出您的问题");
    }
}
