/*
 * Sets the shadow external storage state to mounted before DotaApplication's own onCreate, so the
 * app's start-up already sees storage as available.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import org.robolectric.shadows.ShadowEnvironment;

import android.os.Environment;

/** The app's application under Robolectric, with external storage mounted so that the app's files land in the test's own folder, never on the host. */
public class TestDotaApplication extends DotaApplication {
	@Override
	public void onCreate() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		super.onCreate();
	}
}
