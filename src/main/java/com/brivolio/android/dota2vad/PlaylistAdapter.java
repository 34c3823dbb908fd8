/*
 * List adapter for episode titles that reads one of two static lists depending on loadType. A
 * loadType of 2 uses CacheActivity.cachedList and any other value uses VideoActivity.videoRows.
 * The count and the row text both follow the same choice.
 */
package com.brivolio.android.dota2vad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

class PlaylistAdapter extends BaseAdapter{
	final PlayActivity activity;
	
	PlaylistAdapter(PlayActivity playactivity)
	{
		activity = playactivity;
	}

	@Override
	public int getCount() {
		return activity.loadType == 2 ? CacheActivity.cachedList.size(): VideoActivity.videoRows.size();
	}

	@Override
	public Object getItem(int position) {
		// The item and its id are both just the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View listItem = LayoutInflater.from(activity).inflate(R.layout.play_xj_list, null);
		TextView title = (TextView)listItem.findViewById(R.id.title);
		
		// Cached entries are maps keyed by "title", while video rows are Object arrays holding the
		// title at index 1. Concatenating with "" turns a null title into the text "null".
		if(activity.loadType == 2)
			title.setText("" + ((Map) CacheActivity.cachedList.get(position)).get("title"));
		else
			title.setText("" + ((Object[]) VideoActivity.videoRows.get(position))[1]);
		
		return listItem;
	}

}
