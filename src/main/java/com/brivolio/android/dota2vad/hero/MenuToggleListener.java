/*
 * On click, opens or closes the sliding filter menu of the MainActivity that hosts the grid
 * fragment; any other host activity fails the cast.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
	
	final HeroGridFragment fragment;
	
	MenuToggleListener(HeroGridFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		((MainActivity) this.fragment.getActivity()).toggleMenu();
	}
}
