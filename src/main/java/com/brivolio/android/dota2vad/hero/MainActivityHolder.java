/*
 * Holds a MainActivity reference under the HeroListMarker interface and has no behaviour of its
 * own.
 */
package com.brivolio.android.dota2vad.hero;

class MainActivityHolder implements HeroListMarker {

	final MainActivity activity;

	MainActivityHolder(final MainActivity mainActivity) {
		activity = mainActivity;
	}

}
