/*
 * Receives iFlytek recognizer callbacks for ChatActivity and changes the voice panel's views
 * directly, which Android allows only on the UI thread. onEndOfSpeech swaps the record and stop
 * buttons for the rotating outer button. onResult appends each recognized chunk to inputEdit.
 * onError and the final onResult both re-enable the four voice buttons, hide them and restore the
 * two prompt texts, returning the panel to its idle state.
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
 * Drives the voice-input panel from recognizer callbacks. It shows a busy animation after speech
 * ends, and resets buttons and prompts on error or on the last result.
 */
class ChatSpeechRecognizerListener implements RecognizerListener {
    final ChatActivity activity;

    ChatSpeechRecognizerListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginOfSpeech() {
        // Only logs. The panel is left as it was when speech begins.
        Log.i("ChatActivity", "onBeginOfSpeech");
    }

    @Override
    public void onEndOfSpeech() {
        // When speech ends, the animated record button is stopped and hidden. The rotating outer button
        // is shown until a result or an error arrives.
        activity.voiceDownText.setText("识别中.....");
        activity.recordButton.clearAnimation();
        activity.recordButton.setVisibility(View.INVISIBLE);
        activity.stopButton.setVisibility(View.INVISIBLE);
        activity.voiceOuterButton.setVisibility(View.VISIBLE);
        activity.voiceOuterButton.startAnimation(activity.rotateAnimation);
        Log.i("ChatActivity", "onEndOfSpeech");
    }

    @Override
    public void onError(SpeechError error) {
        Log.i("ChatActivity", "error");
        // The toast is posted to the activity's handler rather than shown here, so it appears
        // after this callback returns, on the handler's thread.
        activity.handler.post(new SpeechErrorToastTask(this, error));
        // Re-enables every voice control and restores the idle prompts, matching the reset done
        // when the last result arrives.
        activity.voiceOuterButton.setEnabled(true);
        activity.voiceInnerButton.setEnabled(true);
        activity.recordButton.setEnabled(true);
        activity.stopButton.setEnabled(true);
        // Unlike the final onResult, this path clears only the outer button's animation, not the
        // record button's.
        activity.recordButton.setVisibility(View.INVISIBLE);
        activity.stopButton.setVisibility(View.INVISIBLE);
        activity.voiceOuterButton.clearAnimation();
        activity.voiceOuterButton.setVisibility(View.INVISIBLE);
        activity.voiceUpText.setText("在线为您解答各类游戏疑难问题");
        activity.voiceDownText.setText("说出您的问题");
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        // Recognizer events are only logged and change nothing in the panel.
        Log.i("ChatActivity", "onEvent");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // Each chunk is appended rather than replacing the text, so input accumulates across
        // calls. The cursor is kept at the end.
        String text = ResultParser.parse(results.getResultString());
        activity.inputEdit.append(text);
        // Moving the cursor to the length puts it after the last character. For example, appending
        // "hello" to "hi " leaves the cursor at 8.
        activity.inputEdit.setSelection(activity.inputEdit.length());
        // Controls are reset only on the final chunk. Earlier chunks leave the busy animation
        // running.
        if (isLast) {
            // The buttons are enabled again before being hidden, so the next tap that shows them
            // finds them usable.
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
    public void onVolumeChanged(int volume) {
    }
}
