package com.brivolio.android.dota2vad.hero;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	
	final HeroListFragment2 fragment;
	
	ExitClickListener(HeroListFragment2 fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Finishes the hosting MainActivity, which must be the fragment's activity.
	 */
	@Override
	public void onClick(View view) {
		((MainActivity) this.fragment.getActivity()).finish();
	}

}
