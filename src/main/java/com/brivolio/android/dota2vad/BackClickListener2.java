package com.brivolio.android.dota2vad;

import android.view.View;

/**
 * Closes the browser activity on click.
 */
class BackClickListener2 implements View.OnClickListener {

	final BrowerActivity activity;
	
	BackClickListener2(BrowerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
