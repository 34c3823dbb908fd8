package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for items in the PlayerListActivity.
 *
 * Launches the PlayerInfoActivity and passes the name of the clicked player
 * to it.
 */
class PlayerItemClickListener implements AdapterView.OnItemClickListener {
    final PlayerListActivity activity;

    PlayerItemClickListener(PlayerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes players directly, so the list rows must match that list one-to-one,
        // with no header rows. The name is passed under the key "name".
        Intent intent = new Intent(this.activity, PlayerInfoActivity.class);
        intent.putExtra("name",
                ((TeamItem) this.activity.players.get(position)).getName());
        this.activity.startActivity(intent);
    }
}
