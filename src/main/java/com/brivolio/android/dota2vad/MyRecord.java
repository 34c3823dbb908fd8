/*
 * Opens the record screen and starts SteamProfileFetcher on a new thread, and the result reaches
 * the UI through handler, a MyRecordHandler built with this activity.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * My record: SteamProfileFetcher reads the Steam profile, and MyRecordHandler shows its avatar
 * and name.
 */
public class MyRecord extends Activity {
	Handler handler = new MyRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_record);
		new Thread(new SteamProfileFetcher(this)).start();
	}
}
