/*
 * Both methods are empty defaults; show calls onImageLoaded, then onLoadComplete, so subclasses
 * override whichever they need.
 */
package com.brivolio.android.dota2vad.view.imageview;

/** Told when an image view's load has finished (shown or failed). */
public abstract class ImageLoadCallback {

	public void onImageLoaded() {
	}

	public void onLoadComplete() {
	}
}
