/*
 * Message handler for VideoActivity that holds it through a WeakReference, so pending messages do
 * not keep the activity reachable. Message code 0 passes msg.obj as text to handleMessageText;
 * other codes are ignored.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class VideoHandler extends Handler {

	private WeakReference activityRef;

	public VideoHandler(VideoActivity videoactivity) {
		activityRef = new WeakReference(videoactivity);
	}

	@Override
	public void handleMessage(Message msg) {
		VideoActivity activity = (VideoActivity) activityRef.get();
		// The activity may be gone by the time a message arrives.
		if (activity == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			// Code 0 needs a non-null msg.obj, since toString is called on it.
			activity.handleMessageText(msg.obj.toString());
			break;
		default:
			break;
		}
	}

}
