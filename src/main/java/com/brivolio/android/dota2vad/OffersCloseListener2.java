package com.brivolio.android.dota2vad;

/**
 * Closing the offer wall closes the query card page too, as JwCodeOffersListener does.
 */
class OffersCloseListener2 extends JwCodeOffersListener {

	OffersCloseListener2(JwCodeActivity_dh activity) {
		super(activity);
	}
}
