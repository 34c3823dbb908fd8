/*
 * Turns typed text into at most three suggestions drawn from the adapter's filterWords, then hands
 * the list back to the adapter to display.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class AutoCompleteFilter extends Filter {

	final AutoCompleteAdapter adapter;
	
	AutoCompleteFilter(AutoCompleteAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		Log.d("AutoCompleteTest", String.format("prefix = %s", prefix));
		FilterResults results = new FilterResults();
		ArrayList items = new ArrayList();
		int count = adapter.filterWords.length;
		String filterableString;
		for (int i = 0; i < count; i++) {
			filterableString = adapter.filterWords[i];
			// Matches anywhere in the word, not only at its start; a null prefix matches nothing,
			// so the result is empty.
			if (prefix != null && filterableString.contains(prefix)) {
				items.add(filterableString);
				// Stops once a third match is added: five matching words yield only the first
				// three in array order.
				if (items.size() > 2) {
					break;
				}
			}
		}
		results.values = items;
		results.count = items.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {

		adapter.items = (List) results.values;

		if (results.count > 0) {
			adapter.notifyDataSetChanged();

		} else {

			// With no matches the adapter is told its data is invalid, rather than merely changed.
			adapter.notifyDataSetInvalidated();
		}

	}

}
