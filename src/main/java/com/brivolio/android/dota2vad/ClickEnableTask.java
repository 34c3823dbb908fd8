/*
 * TimerTask that makes the view clickable again; disableClickTemporarily schedules it 5000 ms
 * after disabling the view.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

import java.util.TimerTask;

class ClickEnableTask extends TimerTask{
	private final View view;
	ClickEnableTask(View view) {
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
