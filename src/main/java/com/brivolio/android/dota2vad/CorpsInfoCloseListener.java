/*
 * Closes the CorpsInfoActivity it was built with by calling finish on it whenever the clicked view
 * fires.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

/**
 *
 * 战队信息关闭监听
 *
 *
 */
class CorpsInfoCloseListener implements View.OnClickListener {
    final CorpsInfoActivity activity;

    CorpsInfoCloseListener(CorpsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
