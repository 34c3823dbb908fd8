/*
 * Adds nothing to JwCodeOffersListener; it only gives the card-query page a listener type of its
 * own.
 */
package com.brivolio.android.dota2vad;

/**
 * Closing the offer wall closes the query card page too, as JwCodeOffersListener does.
 */
class CardQueryOffersListener extends JwCodeOffersListener {

	CardQueryOffersListener(JwCodeActivity_dh activity) {
		super(activity);
	}
}
