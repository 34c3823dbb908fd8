/*
 * Shows the result of a feedback submission on the UI thread. It raises a thank-you or failure
 * toast from the "result" flag in the message data and re-enables the submit button. On success it
 * clears both input fields; on failure it adds a second toast about the network timeout. The
 * activity is held through a WeakReference, so a pending message does not keep it in memory.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class FeedbackHandler extends Handler {
	private WeakReference activityRef;

	public FeedbackHandler(FeedbackActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message message) {
		FeedbackActivity activity = (FeedbackActivity) activityRef.get();
		// The activity may be gone by the time a message arrives.
		if (activity == null) {
			return;
		}
		Toast.makeText(
				activity,
				message.getData().getBoolean("result") ? activity
						.getString(R.string.thanks_feedback) : activity
						.getString(R.string.fail_feedback),
						Toast.LENGTH_LONG).show();
		// The button is re-enabled whatever the result, so the user can submit again.
		activity.findViewById(R.id.feedback_submit).setEnabled(true);
		if (message.getData().getBoolean("result")) {
			EditText content = (EditText) activity.findViewById(R.id.feed_con);
			EditText contact = (EditText) activity.findViewById(R.id.feed_concat);
			content.setText("");
			contact.setText("");
		} else {
			// This follows the failure toast above, so a failed submission shows two toasts one
			// after the other.
			Toast.makeText(activity,
					activity.getString(R.string.network_timeout),
					Toast.LENGTH_LONG).show();
		}
	}
}
