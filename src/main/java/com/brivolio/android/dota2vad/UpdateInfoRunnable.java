/*
 * Posted through the activity's handler once the version check finishes. It hides the progress
 * view and shows infoText. When updateAvailable is set, it also reveals the download button and
 * wires it to UpdateDownloadClickListener.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class UpdateInfoRunnable implements Runnable {
	final UpdateInfoActivity activity;

	UpdateInfoRunnable(UpdateInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.findViewById(R.id.progress).setVisibility(View.GONE);
		TextView content = (TextView) this.activity.findViewById(R.id.content);
		content.setVisibility(View.VISIBLE);
		// infoText is whatever VersionCheckTask stored, and it can be null when the server reply
		// had no "msg".
		content.setText(this.activity.infoText);
		if (this.activity.updateAvailable) {
			Button update = (Button) this.activity.findViewById(R.id.replease_down);
			update.setVisibility(View.VISIBLE);
			update.setOnClickListener(new UpdateDownloadClickListener(this));
		}
	}
}
