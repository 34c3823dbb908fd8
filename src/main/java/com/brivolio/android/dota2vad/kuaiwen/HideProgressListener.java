/*
 * Image-load callback that hides the owning fragment's progress bar when loading finishes,
 * reaching its package-private field directly.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;

import com.brivolio.android.dota2vad.view.imageview.ImageLoadCallback;

class HideProgressListener extends ImageLoadCallback {

	final ImageDetailFragment fragment;
	
	HideProgressListener(ImageDetailFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onLoadComplete() {
		fragment.progressBar.setVisibility(View.GONE);
	}
}
