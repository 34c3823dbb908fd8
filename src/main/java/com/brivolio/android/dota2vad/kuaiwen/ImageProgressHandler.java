/*
 * Hides the given progress spinner once the image loader reports the image loaded, tying one
 * spinner to one image load in ImageDetailActivity.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;
import android.widget.ProgressBar;

import com.brivolio.android.dota2vad.view.imageview.ImageLoadCallback;

class ImageProgressHandler extends ImageLoadCallback {

    final ImageDetailActivity activity;

    private final ProgressBar progressBar;

    ImageProgressHandler(ImageDetailActivity activity, ProgressBar spinner) {
        this.activity = activity;
        progressBar = spinner;
    }

    @Override
    public void onImageLoaded() {
        progressBar.setVisibility(View.GONE);
    }
}
