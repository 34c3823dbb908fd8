/* Stand-in for the com.jalvatia ad SDK's toolbox NetworkImageView: the same view as its image NetworkImageView. Not the vendor's code. */
package com.jalvatia.v4.toolbox;

import android.content.Context;

public class NetworkImageView extends com.jalvatia.v4.image.NetworkImageView {
	public NetworkImageView(Context context) {
		super(context);
	}
}
