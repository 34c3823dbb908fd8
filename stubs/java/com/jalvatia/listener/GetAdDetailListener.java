/* Stand-in for the com.jalvatia ad SDK's GetAdDetailListener: the result of an offer-wall detail request. Not the vendor's code. */
package com.jalvatia.listener;

import com.jalvatia.ads.OfferWallAdDetail;
import com.jalvatia.exception.PBException;

public interface GetAdDetailListener {
	void getAdDetailSucceeded(OfferWallAdDetail detail);

	void getAdDetailFailed(PBException exception);
}
