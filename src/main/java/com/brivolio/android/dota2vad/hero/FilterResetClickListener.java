/*
 * Clears all three static filter selections, refreshes the filter menu if it has an adapter, and
 * reapplies the filters on the main list. It then toggles the side menu.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;

class FilterResetClickListener implements View.OnClickListener {
	final FilterDataHandler handler;

	FilterResetClickListener(final FilterDataHandler filterDataHandler) {
		handler = filterDataHandler;
	}

	@Override
	public void onClick(final View v) {
		// 将所有选中过滤项复位
		HeroFilterFragment.selectedAttribute = "";
		// The selections are static fields, so the empty values are seen by every reader of
		// HeroFilterFragment, including applyFilters.
		HeroFilterFragment.selectedAttack = "";
		HeroFilterFragment.selectedPosition = "";
		// No menu is bound when the filter answer could not be read.
		if (handler.fragment.adapter != null) {
			handler.fragment.adapter.notifyDataSetChanged();
		}
		// This runs after the selections are cleared, so the list is filtered with no criteria.
		MainActivity.centerFragment.applyFilters();
		((MainActivity) handler.fragment.getActivity()).toggleMenu();
	}
}
