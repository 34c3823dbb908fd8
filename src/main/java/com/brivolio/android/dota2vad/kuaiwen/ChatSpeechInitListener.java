/*
 * Receives the iFlytek speech recognizer's init result for ChatActivity. It logs the code and
 * enables the voice button when init succeeds.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.brivolio.android.dota2vad.R;

class ChatSpeechInitListener implements InitListener {
    final ChatActivity activity;

    ChatSpeechInitListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
        Log.d("ChatActivity", "SpeechRecognizer init() code = " + code);
        // The voice button is enabled only when init reports SUCCESS. On any other code it is left
        // as it was.
        if (code == ErrorCode.SUCCESS) {
            // The button is looked up by id on each callback, so the activity's current layout
            // must contain ib_chat_voice.
            activity.findViewById(R.id.ib_chat_voice).setEnabled(true);
        }
    }
}
