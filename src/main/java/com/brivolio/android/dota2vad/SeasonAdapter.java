/*
 * Lists seasons for a ListView from an ArrayList of Object arrays, showing element 1 of each as
 * text and marking one chosen row with a background drawable.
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

/**
 * Adapter that binds the name (second element of each item array) to the
 * inflate_season UI and highlights the selected position.
 */
public class SeasonAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;
	/**
	 * -1 means no row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public SeasonAdapter(Context context, ArrayList items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Only stores the index; the highlight appears once the list rebinds its rows.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.inflate_season, null);
			textView = (TextView) convertView.findViewById(R.id.season_name);
			// The tag holds the TextView itself rather than a holder object.
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setText(((Object[]) this.items.get(position))[1].toString());

		if (position == this.selectedPosition) {
			convertView.setBackgroundResource(R.drawable.season_bg);
		} else {
			// The background must be cleared because a recycled row may still carry the highlight
			// from another position.
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
