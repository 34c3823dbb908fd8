/*
 * Takes the package name from an install broadcast's data URI and starts OfferwallRequestTask on a
 * new thread when AdWallDatabase holds that package with a status other than 2.
 */
package com.brivolio.android.dota2vad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * PACKAGE_ADDED: an app installed from an own offer and not yet credited (status 2) is reported
 * for its credit.
 */
public class PackageAddReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no data URI there is no package name to look up.
		if (intent.getData() == null) {
			return;
		}
		String pkg = intent.getData().getSchemeSpecificPart();
		AdWallDatabase db = AdWallDatabase.getInstance(context);
		if (db.hasPackage(pkg) && db.getStatus(pkg) != 2) {
			new Thread(new OfferwallRequestTask(this, context, pkg)).start();
		}
	}
}
