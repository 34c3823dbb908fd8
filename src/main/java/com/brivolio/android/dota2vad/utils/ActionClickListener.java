/*
 * Passes the dialog button's click to ActionDialog.act, which performs the action and then
 * dismisses.
 */
package com.brivolio.android.dota2vad.utils;

import android.view.View;

/** The action dialog's button. */
class ActionClickListener implements View.OnClickListener {
	final ActionDialog dialog;

	ActionClickListener(ActionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.act();
	}
}
