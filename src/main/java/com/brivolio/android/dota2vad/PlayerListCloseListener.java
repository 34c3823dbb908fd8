package com.brivolio.android.dota2vad;

import android.view.View;

/**
 * Click listener in the PlayerListActivity.
 *
 * Closes the player list activity when clicked.
 */
class PlayerListCloseListener implements View.OnClickListener {
    final PlayerListActivity activity;

    PlayerListCloseListener(PlayerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This only finishes the activity and sets no result for the caller.
        this.activity.finish();
    }
}
