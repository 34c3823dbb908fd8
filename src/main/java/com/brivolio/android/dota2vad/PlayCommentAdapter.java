/*
 * Builds rows for PlayActivity's comment list straight from activity.commentItems, showing the
 * nickname, the floor followed by 楼, the time and the comment.
 */
package com.brivolio.android.dota2vad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * @Description: 评论列表适配器
 */
class PlayCommentAdapter extends BaseAdapter {
	final PlayActivity activity;
	/**
	 * Nothing here changes it after construction, so if commentItems shrinks, count can exceed its
	 * size.
	 */
	int count = 0;
	LayoutInflater inflater;

	/**
	 * The count is taken once here. Later changes to commentItems are not shown until a new adapter
	 * is built.
	 */
	public PlayCommentAdapter(PlayActivity act) {
		this.activity = act;
		count = activity.commentItems.size();
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int item) {
		// Returns the position itself, not the comment.
		return item;
	}

	@Override
	public long getItemId(int id) {
		// The id is simply the position.
		return id;
	}

	/**
	 * convertView is never reused, so every call inflates a new row, and a position at or past
	 * commentItems' current size throws IndexOutOfBoundsException.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every entry in commentItems must be an ItemInfo, or the casts below throw
		// ClassCastException.
		View view = inflater.inflate(R.layout.plat_pl_list, null);
		((TextView) view.findViewById(R.id.nick))
				.setText(((ItemInfo) activity.commentItems.get(position)).getNickname());
		((TextView) view.findViewById(R.id.lc))
				.setText(((ItemInfo) activity.commentItems.get(position)).getFloor() + "楼");
		((TextView) view.findViewById(R.id.time))
				.setText(((ItemInfo) activity.commentItems.get(position)).getTime());
		((TextView) view.findViewById(R.id.comtext))
				.setText(((ItemInfo) activity.commentItems.get(position)).getComment());
		// The row is returned without a parent, because inflate was given a null root.
		return view;
	}

}
