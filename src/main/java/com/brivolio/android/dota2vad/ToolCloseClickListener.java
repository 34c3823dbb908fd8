/*
 * Closes the tool screen by finishing its ToolActivity when the bound view is clicked.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

class ToolCloseClickListener implements View.OnClickListener {
	final ToolActivity activity;

	ToolCloseClickListener(ToolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
