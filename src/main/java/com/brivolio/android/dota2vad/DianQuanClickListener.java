/*
 * Click handler that opens DianQuanActivity_Phone from the VideoActivity it was given; the clicked
 * view itself is not used.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.view.View;

class DianQuanClickListener implements View.OnClickListener{
	final VideoActivity activity;
	
	DianQuanClickListener(VideoActivity videoactivity) {
		this.activity = videoactivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, DianQuanActivity_Phone.class);
		activity.startActivity(intent);
	}
}
