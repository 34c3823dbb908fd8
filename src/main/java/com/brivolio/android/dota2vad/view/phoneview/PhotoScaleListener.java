/*
 * Feeds each scale step's factor and focus point to PhotoView.zoomBy. Returning true marks the
 * step as used, so the next factor is measured from this span.
 */
package com.brivolio.android.dota2vad.view.phoneview;

import android.view.ScaleGestureDetector;

/** Pinches on a PhotoView. */
class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final PhotoView view;

	PhotoScaleListener(PhotoView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}
}
