/*
 * Receives messages for MainActivity, but every case, 0 to 2 included, is empty, so no message has
 * any effect.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
		case 1:
		case 2:
		}
	}
}
