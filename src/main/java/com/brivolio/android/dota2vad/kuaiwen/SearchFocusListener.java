/*
 * When the search box gains focus, both cancel views become visible; losing focus changes nothing
 * here.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
	final HallActivity activity;
	
	SearchFocusListener(HallActivity hall) {
		this.activity = hall;
	}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				activity.searchCancel.setVisibility(View.VISIBLE);
				activity.textCancel.setVisibility(View.VISIBLE);
			}
		}
}
