/*
 * Drives the chat activity's voice-input panel from the iFLYTEK recognizer callbacks. When speech
 * ends, the record and stop buttons hide and the outer button spins during recognition. Each
 * result, partial or final, is parsed and appended to the message box with the cursor moved to the
 * end. A final result or an error re-enables the four voice controls, hides the buttons and
 * restores the idle prompts; an error also shows its description as a toast through the activity's
 * handler. Volume changes are ignored, and begin-of-speech and other events are only logged.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.brivolio.android.dota2vad.utils.ResultParser;

/**
 * Implementation of the speech recognizer listener.
 */
class SpeechRecognizerListener implements RecognizerListener {
    final ExpertChatActivity activity;
    SpeechRecognizerListener(ExpertChatActivity activity) { this.activity = activity; }

    @Override
    public void onVolumeChanged(int volume) {
    }

    /**
     * If any error occurs while speech recognition, show it and reset the voice panel.
     * @param speechError
     */
    @Override
    public void onError(SpeechError speechError) {
        Log.i("ChatActivity", "error");
        // The toast is posted to the handler's thread, while the view resets below run directly
        // inside this callback.
        activity.handler.post(new SpeechErrorToastRunnable(this, speechError));

        activity.voiceOuterButton.setEnabled(true);
        activity.voiceInnerButton.setEnabled(true);
        activity.recordButton.setEnabled(true);
        activity.stopButton.setEnabled(true);

        activity.recordButton.setVisibility(View.INVISIBLE);
        activity.stopButton.setVisibility(View.INVISIBLE);
        activity.voiceOuterButton.clearAnimation();
        activity.voiceOuterButton.setVisibility(View.INVISIBLE);

        activity.voiceUpText.setText("在线为您解答各类游戏疑难问题");
        activity.voiceDownText.setText("说出您的问题");
    }

    @Override
    public void onBeginOfSpeech() {
        Log.i("ChatActivity", "onBeginOfSpeech");
    }

    /**
     * When speech ends, show "Recognizing......".
     */
    @Override
    public void onEndOfSpeech() {
        activity.voiceDownText.setText("识别中.....");
        activity.recordButton.clearAnimation();
        activity.recordButton.setVisibility(View.INVISIBLE);
        activity.stopButton.setVisibility(View.INVISIBLE);
        activity.voiceOuterButton.setVisibility(View.VISIBLE);
        // The spin keeps going until onResult with isLast or onError clears the outer button's
        // animation.
        activity.voiceOuterButton.startAnimation(activity.rotateAnimation);
        Log.i("ChatActivity", "onEndOfSpeech");
    }

    /**
     * Receive the partial & final result by voice recognition and
     * add it to the text box.
     * @param recognizerResult
     * @param isLast
     */
    @Override
    public void onResult(RecognizerResult recognizerResult, boolean isLast) {
        String text = ResultParser.parse(recognizerResult.getResultString());

        activity.messageInput.append(text);
        // Moving the cursor to length() puts it after the appended text: if the box holds "hello",
        // the cursor ends at 5.
        activity.messageInput.setSelection(activity.messageInput.length());

        if (isLast) {
            activity.voiceOuterButton.setEnabled(true);
            activity.voiceInnerButton.setEnabled(true);
            activity.recordButton.setEnabled(true);
            activity.stopButton.setEnabled(true);

            activity.voiceOuterButton.setVisibility(View.INVISIBLE);
            activity.voiceOuterButton.clearAnimation();
            activity.recordButton.setVisibility(View.INVISIBLE);
            activity.stopButton.setVisibility(View.INVISIBLE);
            activity.recordButton.clearAnimation();
            activity.voiceUpText.setText("在线为您解答各类游戏疑难问题");
            activity.voiceDownText.setText("说出您的问题");
            Log.i("ChatActivity", "onResult");
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        Log.i("ChatActivity", "onEvent");
    }
}
