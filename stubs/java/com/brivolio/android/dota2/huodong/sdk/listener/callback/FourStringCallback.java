/* Stand-in for the offer-wall SDK's four-string callback listener. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.listener.callback;

import com.brivolio.android.dota2.huodong.action.bridge.BridgeListener;

public interface FourStringCallback extends BridgeListener {
	void onCallback(String a, String b, String c, String d);
}
