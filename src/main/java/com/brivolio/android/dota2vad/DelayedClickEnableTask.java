/*
 * Makes the view clickable again once the delay given to disableClickWithAnimation has passed; any
 * exception is ignored.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

import java.util.TimerTask;

class DelayedClickEnableTask extends TimerTask{
	private final View view;

	DelayedClickEnableTask(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			view.setClickable(true);
		} catch (Exception e) {
		}
	}
}
