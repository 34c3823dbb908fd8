/*
 * Binds a list of maps to rows that show each map's "name", and paints the row at selectedPosition
 * grey. The highlight lives only in this adapter: setSelectedPosition changes it, and it is drawn
 * on the next bind.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * @Description: 播放列表控制类
 */
public class SeasonVideoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The caller's list is stored as passed, so changes to it appear after notifyDataSetChanged.
	 */
	private ArrayList items;

	public SeasonVideoAdapter(Context ctx, ArrayList data) {
		this.inflater = LayoutInflater.from(ctx);
		this.items = data;
	}

	/**
	 * -1 means no row is highlighted.
	 */
	private int selectedPosition = -1;

	/**
	 * This does not refresh the list. Callers must call notifyDataSetChanged for the highlight to
	 * move.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an item when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.inflate_play_list, null);
			textView = (TextView) convertView.findViewById(R.id.play_list_name);
			// The TextView is cached in the tag, so recycled rows skip findViewById.
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		// Each item must be a Map with a String under "name".
		textView.setText(((String) ((Map) items.get(position))
				.get("name")).toString());
		// Example: after setSelectedPosition(3) and a refresh, row 3 is drawn in rgb(121, 121,
		// 121) and every other row is transparent.
		if (position == selectedPosition) {
			convertView.setBackgroundColor(Color.rgb(121, 121, 121));
		} else {
			// The background is reset on every bind, because a recycled row may still carry the
			// highlight.
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}

}
