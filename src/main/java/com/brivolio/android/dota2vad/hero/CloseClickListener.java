/*
 * Closes the held detail activity when the attached view is clicked, returning to the screen that
 * started it.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final HeroDetailActivity activity;
	
	CloseClickListener(HeroDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
