/*
 * Touches go to the ScaleGestureDetector, whose listener calls zoomBy. zoomBy keeps the running
 * scale and the accumulated zoom matrix in step.
 */
package com.brivolio.android.dota2vad.view.phoneview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.brivolio.android.dota2vad.view.imageview.BrivoLioSmartImageView;

/**
 * A zoomable image: pinch to scale between 1x and 4x around the fingers.
 */
public class PhotoView extends BrivoLioSmartImageView {
	final Matrix zoom = new Matrix();
	float scale = 1f;
	private final ScaleGestureDetector detector;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// Returning true keeps the view receiving the rest of the gesture.
		return true;
	}

	/** Scales by the factor around the point, within 1x to 4x. */
	void zoomBy(float factor, float x, float y) {
		float next = Math.max(1f, Math.min(4f, scale * factor));
		// The factor shrinks to what the clamp allows: at scale 3 a factor of 2 clamps next to 4,
		// so the factor becomes 4/3.
		factor = next / scale;
		scale = next;
		// At 1x the matrix is dropped and FIT_CENTER restores the default fit.
		if (scale == 1f) {
			zoom.reset();
			setScaleType(ScaleType.FIT_CENTER);
			return;
		}
		if (getScaleType() != ScaleType.MATRIX) {
			// Starting from the current image matrix keeps the fitted layout as the base for the
			// first zoom.
			zoom.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		zoom.postScale(factor, factor, x, y);
		setImageMatrix(zoom);
	}
}
