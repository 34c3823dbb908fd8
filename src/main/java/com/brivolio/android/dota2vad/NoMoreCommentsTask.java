/*
 * Reacts to an error reply: on later pages it marks the end of the list in the footer and with a
 * toast; on page 1 it only hides the loading view.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.Toast;

class NoMoreCommentsTask implements Runnable {

	final CommentLoadTask owner;
	
	NoMoreCommentsTask(CommentLoadTask owner) {
		this.owner = owner;
	}

	public void run() {
		if(owner.activity.page != 1) {
			owner.activity.footerView.setText("没有了");
			Toast.makeText(owner.activity.getApplicationContext(), "没有啦", Toast.LENGTH_SHORT).show();
		} else {
			owner.activity.findViewById(R.id.loading).setVisibility(View.GONE);
		}
	}
	
}
