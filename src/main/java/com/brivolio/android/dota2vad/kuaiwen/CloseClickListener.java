/*
 * Closes the answer screen: any click on the attached view finishes the AnswerActivity passed to
 * the constructor.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

/**
 * OnClick implementation of close button.
 */
class CloseClickListener implements View.OnClickListener {
    final AnswerActivity activity;
    CloseClickListener(AnswerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
