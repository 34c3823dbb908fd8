/*
 * Lists the live streams held in the static LiveActivity.list, one row per entry showing its
 * title.
 */
package com.brivolio.android.dota2vad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * @Description: 直播列表适配器 
 *
 */

class PlayLiveListAdapter  extends BaseAdapter{
	final PlayLiveActivity activity;

	PlayLiveListAdapter(PlayLiveActivity act) {
		this.activity = act;
	}
	
	@Override
	public int getCount() {
		// Reads LiveActivity.list on every call, so changes to it show on the next refresh.
		return LiveActivity.list.size(); 
	}

	@Override
	public Object getItem(int position) {
		// The item is the position itself, not the map, so callers read LiveActivity.list by index
		// instead.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view =  LayoutInflater.from(activity).inflate(R.layout.play_xj_list,null);
		TextView videoName = (TextView)view.findViewById(R.id.title);
		// Each entry must be a map with a "title" string; a missing key gives an empty row.
		videoName.setText(LiveActivity.list.get(position).get("title"));
		return view;
	}
}
