/* Stand-in for loopj smart-image-view's SmartImage: a source of a bitmap, read off the main thread by SmartImageView. Not the library's code. */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
	Bitmap getBitmap(Context context);
}
