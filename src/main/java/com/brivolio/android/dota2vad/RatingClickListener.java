/*
 * Sends the rating bar's current value as the score for activity.videoId with an asynchronous GET;
 * RatingResponseHandler reports success.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.RatingBar;

import com.loopj.android.http.AsyncHttpClient;

class RatingClickListener implements View.OnClickListener {
    private final RatingBar ratingBar;
    final PlayActivity activity;
    
    RatingClickListener(PlayActivity playactivity, RatingBar ratingbar) {
        activity = playactivity;
       
        ratingBar = ratingbar;
    }

    public void onClick(View view) {
        // The score is the bar's integer getProgress value, not getRating.
        String url = "http://videos.example/setVideoScore/dota2video/?vid=" + activity.videoId + "&score=" + ratingBar.getProgress();
        (new AsyncHttpClient()).get(url, new RatingResponseHandler(this));
    }
}
