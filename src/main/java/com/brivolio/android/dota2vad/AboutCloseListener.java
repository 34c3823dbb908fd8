/*
 * Closes the AboutActivity it was built with by calling finish on it whenever the clicked view
 * fires.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

/**
 *
 * 关于页监听
 *
 *
 */
class AboutCloseListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
