/* Stand-in for the com.jalvatia ad SDK's QueryPointsListener: the offer-wall points. Not the vendor's code. */
package com.jalvatia.listener;

public interface QueryPointsListener {
	void onGetPoints(double points);
}
