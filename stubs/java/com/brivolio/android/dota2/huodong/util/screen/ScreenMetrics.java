/* Stand-in for the offer-wall SDK's screen size and density. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.util.screen;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenMetrics {
	final DisplayMetrics metrics;

	ScreenMetrics(DisplayMetrics metrics) {
		this.metrics = metrics;
	}

	public static ScreenMetrics from(Context context) {
		return new ScreenMetrics(context.getResources().getDisplayMetrics());
	}

	public int getWidth() {
		return metrics.widthPixels;
	}

	public int getHeight() {
		return metrics.heightPixels;
	}

	public float getDensity() {
		return metrics.density;
	}
}
