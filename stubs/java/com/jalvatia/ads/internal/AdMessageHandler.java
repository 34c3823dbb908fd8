/* Stand-in for the com.jalvatia ad SDK's AdMessageHandler: the ad's main-thread messages (BaseAd.AD_*); the more-games answer (AD_RETURN_MORE) goes to the page's JavaScript callback, the others are logged. Not the vendor's code. */
package com.jalvatia.ads.internal;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvatia.util.PBLog;

class AdMessageHandler extends Handler {
	final BaseAd owner;

	AdMessageHandler(BaseAd owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BaseAd.AD_RETURN_MORE) {
			Bundle data = msg.getData();
			if (owner.mView != null) {
				owner.mView.runJavascript("javascript:" + data.getString("callback") + "('"
						+ Uri.encode(data.getString("result")) + "')");
			}
		} else {
			PBLog.d(BaseAd.TAG, "message " + msg.what);
		}
	}
}
