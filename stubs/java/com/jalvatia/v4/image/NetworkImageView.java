/* Stand-in for the com.jalvatia ad SDK's NetworkImageView: Volley's NetworkImageView (com.mcxiaoke.volley) that also takes its default image as a Drawable. Not the vendor's code. */
package com.jalvatia.v4.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class NetworkImageView extends com.android.volley.toolbox.NetworkImageView {
	public NetworkImageView(Context context) {
		super(context);
	}

	/** Shown until the image at the URL arrives. */
	public void setDefaultImageDrawable(Drawable drawable) {
		setImageDrawable(drawable);
	}
}
