/*
 * Runnable that shows a SpeechError's plain description as a short toast, using the recognizer
 * listener's activity as context; as a Runnable it can be posted to the UI thread.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.widget.Toast;

import com.iflytek.cloud.SpeechError;

class SpeechErrorToastTask implements Runnable {
    final ChatSpeechRecognizerListener owner;
    private final SpeechError error;

    SpeechErrorToastTask(ChatSpeechRecognizerListener owner, SpeechError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, error.getPlainDescription(true),
                Toast.LENGTH_SHORT).show();
    }
}
