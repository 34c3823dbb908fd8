/* Stand-in for the offer-wall SDK's ad display listener: whether an ad may show now. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.display;

import com.brivolio.android.dota2.huodong.action.bridge.BridgeListener;

public interface AdDisplay extends BridgeListener {
	boolean canShowAdNow();
}
