/* Stand-in for the com.jalvatia ad SDK's ResponseListener: the answer of an ad load. Not the vendor's code. */
package com.jalvatia.listener;

import com.jalvatia.exception.PBException;
import com.jalvatia.response.AdResponse;

public interface ResponseListener {
	void onReceived(AdResponse response);

	void onFailed(PBException exception);
}
