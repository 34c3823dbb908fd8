package com.brivolio.android.dota2vad.hero;

import android.view.View;

/**
 * The choices are already in the static fields, so commit only redraws, refreshes and closes the
 * menu.
 */
class FilterCommitClickListener implements View.OnClickListener {
	final FilterDataHandler handler;

	FilterCommitClickListener(final FilterDataHandler filterDataHandler) {
		handler = filterDataHandler;
	}

	@Override
	public void onClick(final View v) {
		// No menu is bound when the filter answer could not be read.
		if (handler.fragment.adapter != null) {
			handler.fragment.adapter.notifyDataSetChanged();
		}
		MainActivity.centerFragment.applyFilters();
		((MainActivity) handler.fragment.getActivity()).toggleMenu();
	}
}
