/*
 * Item click listener for the team grid. The position indexes TeamActivity.teams directly, so the
 * list must still line up with the adapter's rows when a tap arrives.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens CorpsInfoActivity with the tapped team's name under the extra "name".
 */
class TeamItemClickListener implements AdapterView.OnItemClickListener {
	final TeamActivity activity;

	TeamItemClickListener(TeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this.activity, CorpsInfoActivity.class);
		intent.putExtra("name", ((TeamItem) this.activity.teams.get(position)).getName());
		this.activity.startActivity(intent);
	}
}
