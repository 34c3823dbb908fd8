/*
 * Finishes the UpdateInfoActivity when its close view is clicked, which dismisses the update
 * information screen.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class UpdateCloseClickListener implements View.OnClickListener {
	final UpdateInfoActivity activity;

	UpdateCloseClickListener(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
