/*
 * Click handler that calls finish on the given PlayerInfoActivity, so tapping the view closes that
 * screen.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PlayerInfoActivity activity;

    BackClickListener(PlayerInfoActivity playerInfoActivity) {
        this.activity = playerInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
