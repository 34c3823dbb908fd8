/*
 * Reads directly from the activity's comments list, so after changing that list the activity must
 * call notifyDataSetChanged, as GentieListHandler does.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * An article's comments (ItemInfo rows).
 */
class CommentAdapter extends BaseAdapter {
	final GentieListActivity activity;

	CommentAdapter(GentieListActivity activity) {
		this.activity = activity;
	}

	public int getCount() {
		return activity.comments.size();
	}

	public Object getItem(int position) {
		return activity.comments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with a null parent, so the layout parameters on the XML's root
			// are not applied.
			convertView = activity.getLayoutInflater().inflate(R.layout.inflate_web_comment, null);
		}
		// There is no view holder, so the four views are looked up again on every bind.
		ItemInfo item = (ItemInfo) activity.comments.get(position);
		((TextView) convertView.findViewById(R.id.user)).setText(item.getNickname());
		((TextView) convertView.findViewById(R.id.position)).setText(item.getFloor() + "楼");
		((TextView) convertView.findViewById(R.id.time)).setText(item.getTime());
		((TextView) convertView.findViewById(R.id.content_comment_list)).setText(item.getComment());
		return convertView;
	}
}
