/*
 * Shows a recognizer error as a short toast, using the SpeechError's plain description and the
 * activity held by the given SpeechRecognizerListener.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.widget.Toast;

import com.iflytek.cloud.SpeechError;

/**
 * Runnable to show error message toast.
 */
class SpeechErrorToastRunnable implements Runnable {
    final SpeechRecognizerListener recognizer;
    private final SpeechError error;
    SpeechErrorToastRunnable(SpeechRecognizerListener recognizer, SpeechError error) {
        this.recognizer = recognizer;
        this.error = error;
    }

    @Override
    public void run() {
        // The argument true is passed straight to getPlainDescription.
        Toast.makeText(recognizer.activity, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
    }
}
