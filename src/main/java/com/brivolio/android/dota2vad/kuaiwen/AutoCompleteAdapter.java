/*
 * Supplies the drop-down suggestions for a text field: AutoCompleteFilter scans filterWords for
 * the typed text and replaces items, and this adapter then shows each match as one text row. The
 * word array is fixed at construction, while items starts empty and only the filter swaps it.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题输入提示adapter
 *
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
	/**
	 * Current matches, replaced wholesale by AutoCompleteFilter.publishResults; each entry is
	 * later cast to CharSequence for display.
	 */
	List items = new ArrayList();
	String[] filterWords;
	private Context context;

	public AutoCompleteAdapter(Context context, String[] filterWords) {
		super();
		this.filterWords = filterWords;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public Filter getFilter() {
		// A new filter on each call; every one of them writes back into this adapter's items.
		return new AutoCompleteFilter(this);
	}

	public Object getItem(int pos) {
		return items.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View view, ViewGroup parent) {
		ItemHolder holder;
		if (view == null) {
			// The holder keeps the row's TextView so that recycled rows skip the findViewById
			// lookup.
			holder = new ItemHolder(this);
			view = View.inflate(context, R.layout.chat_simple_dropdown_item_line, null);
			holder.textView = (TextView) view.findViewById(android.R.id.text1);
			view.setTag(holder);
		} else {
			holder = (ItemHolder) view.getTag();
		}
		holder.textView.setText((CharSequence) items.get(pos));
		return view;
	}

}
