/*
 * Adapts the item maps in LiveActivity's list to rows of R.layout.inflate_live. getView inflates a
 * row and builds a LiveItemHolder only when no recycled view is passed; otherwise it takes the
 * holder from the view's tag. It then binds the image URL, obj_name and comment count.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.HashMap;

class LiveListAdapter extends BaseAdapter {
	public LiveListAdapter(LiveActivity a) {
		activity = a;
	}

	/**
	 * Count and items are read from the list on each call, so they follow whatever list
	 * LiveActivity currently holds.
	 */
	public int getCount() {
		return activity.list.size();
	}

	public Object getItem(int index) {
		return activity.list.get(index);
	}

	/**
	 * The row position doubles as the id.
	 */
	public long getItemId(int id) {
		return id;
	}

	public View getView(int i, View v, ViewGroup viewGroup) {
		LiveItemHolder holder = null;
		if (v == null) {
			v = activity.getLayoutInflater().inflate(R.layout.inflate_live,
					null);
			holder = new LiveItemHolder(activity);
			holder.image = (SmartImageView) v.findViewById(R.id.img);
			// The width fills the row; height comes from imageHeight, so every row's image has
			// the same size.
			android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, activity.imageHeight);
			holder.image.setLayoutParams(layoutParams);
			holder.title = (TextView) v.findViewById(R.id.title);
			holder.count = (TextView) v.findViewById(R.id.count);
			v.setTag(holder);
		} else {
			holder = (LiveItemHolder) v.getTag();
		}
		HashMap<String, String> map = activity.list.get(i);

		holder.image.setImageUrl(map.get("img"));
		holder.title.setText(map.get("obj_name"));
		// LiveFetchTask stores comment_count as digits, so parsing succeeds; "12" shows as 12
		// followed by the 楼 suffix.
		holder.count.setText((new StringBuilder().append(
				Integer.parseInt(map.get("comment_count").toString()))
				.append("楼")).toString());
		return v;
	}

	final LiveActivity activity;
}
