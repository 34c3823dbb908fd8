/*
 * Response handler for a rating request that shows a success toast on the owner's activity. It
 * overrides no failure callback.
 */
package com.brivolio.android.dota2vad;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

class RatingResponseHandler extends AsyncHttpResponseHandler {
    final RatingClickListener owner;
    
    RatingResponseHandler(RatingClickListener ratingclicklistener) {
        owner = ratingclicklistener;
    }

    public void onSuccess(String s)
    {
        Toast.makeText(owner.activity, "评分成功", Toast.LENGTH_SHORT).show();
    }
}
