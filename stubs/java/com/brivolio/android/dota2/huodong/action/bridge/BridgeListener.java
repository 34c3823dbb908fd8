/* Stand-in for the offer-wall SDK's bridge listener type; the handlers test it for the subtypes they serve. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.bridge;

public interface BridgeListener {
}
