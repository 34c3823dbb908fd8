/*
 * Reports an installed package to the offerwall server, then gives its record status 2 in
 * AdWallDatabase. The request carries the device id, the ad id stored for the package, and an MD5
 * signature over the ad id, device id and a fixed salt constant, in that order.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

class OfferwallRequestTask implements Runnable {
    private final Context context;
    private final String pkgName;
    final PackageAddReceiver receiver;
    
    OfferwallRequestTask(PackageAddReceiver receiver, Context context, String pkgName) {
        this.receiver = receiver;
        this.context = context;
        this.pkgName = pkgName;
    }

    public void run() {
    	AppUtils.fetchUrl("http://videos.example/bin/my_offerwall.php?device_id="
    					+ AppUtils.getDeviceId(context)
    					+ "&xcode="
    					+ AppUtils.md5(AdWallDatabase.getInstance(context).getAdIdByPackage(pkgName) + AppUtils.getDeviceId(context) + "SIGN_SALT")
    					+ "&adid="
    					+ AdWallDatabase.getInstance(context).getAdIdByPackage(pkgName)
    					+ "&pubid=PUBLISHER_ID&channel=2");
    	// Runs once fetchUrl has returned; the fetch's return value is not used.
    	AdWallDatabase.getInstance(context).updateStatus(pkgName, 2);
    }

}
