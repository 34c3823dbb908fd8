/* Stand-in for the offer-wall SDK's bridge host type (what a handler is attached to). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.bridge;

public interface BridgeHost {
}
