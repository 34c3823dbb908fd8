package com.brivolio.android.dota2vad.kuaiwen;

import android.widget.Toast;

/**
 * Runnable to show recognize failed toast.
 */
class ShowRecognizeFailedRunnable implements Runnable {
    final ExpertChatActivity activity;
    ShowRecognizeFailedRunnable(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // Toast needs a thread with a Looper, so this must run on the UI thread.
        Toast.makeText(activity, "识别失败,请重新输入", Toast.LENGTH_SHORT).show();
    }
}
