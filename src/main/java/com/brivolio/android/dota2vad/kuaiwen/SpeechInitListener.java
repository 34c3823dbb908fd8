package com.brivolio.android.dota2vad.kuaiwen;

import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.brivolio.android.dota2vad.R;

/**
 * InitListener for the iFLYTEK speech listener
 */
class SpeechInitListener implements InitListener {
    final ExpertChatActivity activity;
    SpeechInitListener(ExpertChatActivity activity) { this.activity = activity; }

    /**
     * Check if the SpeechRecognizer is inited correctly.
     * @param code The code passed from the InitListener.
     */
    @Override
    public void onInit(int code) {
        Log.d("ChatActivity", "SpeechRecognizer init() code = " + code);
        // Only code 0 enables the voice button; any other code is just logged and leaves it as it
        // was.
        if (code == ErrorCode.SUCCESS) {
            activity.findViewById(R.id.ib_chat_voice).setEnabled(true);
        }
    }
}
