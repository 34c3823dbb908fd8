/* Stand-in for the com.jalvatia ad SDK's RequestListener: the answer of a plain request. Not the vendor's code. */
package com.jalvatia.listener;

import com.jalvatia.exception.PBException;

public interface RequestListener {
	void onSuccess(String response);

	void onFailure(PBException exception);
}
