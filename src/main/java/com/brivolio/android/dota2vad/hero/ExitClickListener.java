/*
 * Finishes the activity hosting the grid fragment on click. The fragment must be attached to a
 * MainActivity or the cast fails.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	
	final HeroGridFragment fragment;
	
	ExitClickListener(HeroGridFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		((MainActivity) this.fragment.getActivity()).finish();
	}

}
