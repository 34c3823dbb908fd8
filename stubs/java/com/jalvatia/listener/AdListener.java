/* Stand-in for the com.jalvatia ad SDK's AdListener: the ad's life-cycle callbacks. Not the vendor's code. */
package com.jalvatia.listener;

import com.jalvatia.exception.PBException;

public interface AdListener {
	void onFailedToReceiveAd(PBException exception);

	void onDismissScreen();

	void onPresentScreen();

	void onReceiveAd();
}
