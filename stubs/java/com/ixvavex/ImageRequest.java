/* Stand-in for the com.ixvavex ad SDK's ImageRequest: an image URL and the view it is for. Not the vendor's code. */
package com.ixvavex;

import android.widget.ImageView;

class ImageRequest {
	final String url;
	final ImageView imageView;

	ImageRequest(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}
}
