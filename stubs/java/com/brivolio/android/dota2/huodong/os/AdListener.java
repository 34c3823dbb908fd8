/* Stand-in for the offer-wall SDK's ad listener type (AdManager registers it). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os;

public interface AdListener {
}
