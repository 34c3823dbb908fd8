/*
 * Opens PlayerInfoActivity for the tapped entry and passes that player's name under the "name"
 * extra. The position indexes activity.players directly, so that list must hold TeamItem objects
 * in the same order as the adapter's cells.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CorpsPlayerClickListener implements AdapterView.OnItemClickListener {
    final CorpsInfoActivity activity;

    CorpsPlayerClickListener(CorpsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent = new Intent(activity, PlayerInfoActivity.class);
        intent.putExtra("name", ((TeamItem)
                activity.players.get(position)).getName());
        activity.startActivity(intent);
    }
}
