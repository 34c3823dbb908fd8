/*
 * Feeds the team grid from TeamActivity.teams. The row count is the list size, and each cell is a
 * corps_item that is inflated once and then recycled through its tag. Every bind sets the cell's
 * name directly and hands its logo to a TeamLogoCallback for that position.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

/**
 * Binds each team's logo and name to corps_item.
 */
class TeamAdapter extends BaseAdapter {
	/**
	 * Points at the holder of the cell bound most recently. getView reassigns it on every call, so
	 * it only means something during that call.
	 */
	TeamViewHolder viewHolder;
	final TeamActivity activity;

	TeamAdapter(TeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.teams.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index, not the TeamItem. Callers index activity.teams themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A null parent is passed, so the cell's root layout params from the XML are not
			// applied by the inflater.
			convertView = this.activity.getLayoutInflater().inflate(R.layout.corps_item, null);
			this.viewHolder = new TeamViewHolder(this);
			this.viewHolder.image = (SmartImageView) convertView.findViewById(R.id.corps_item_img);
			this.viewHolder.titleView = (TextView) convertView.findViewById(R.id.corps_item_text);
			convertView.setTag(this.viewHolder);
		} else {
			this.viewHolder = (TeamViewHolder) convertView.getTag();
		}
		// A new callback is built on every bind, so a recycled cell loads the logo of its new row.
		this.viewHolder.image.setImage(new TeamLogoCallback(this, position));
		this.viewHolder.titleView.setText(((TeamItem) this.activity.teams.get(position)).getName());
		return convertView;
	}
}
