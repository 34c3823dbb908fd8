/*
 * Cancel button of the resend dialog built by ResendClickListener. A tap only dismisses that
 * dialog and leaves the message's send status unchanged.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.AlertDialog;
import android.view.View;

class ResendCancelListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final ResendClickListener parent;

	ResendCancelListener(ResendClickListener resendClickListener, AlertDialog dialog) {
		this.parent = resendClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
