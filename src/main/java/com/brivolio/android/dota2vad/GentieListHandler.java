/*
 * Runs on the UI thread and applies CommentLoader's results to the activity's shared fields. It
 * appends rows and drops the loading footer. It also sets hasMore, which decides whether
 * GentieScrollListener may ask for another page.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

class GentieListHandler extends Handler {
	final GentieListActivity activity;

	GentieListHandler(GentieListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes from CommentLoader: 1 page loaded, 2 no more pages (with the last rows, if any),
		// 3 network failure.
		switch (msg.what) {
		case 1:
		case 2:
			if (msg.obj != null) {
				activity.comments.addAll((List) msg.obj);
			}
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.adapter.notifyDataSetChanged();
			// The footer is removed only when one is attached, because the first page never gets a
			// footer from the scroll listener.
			if (activity.listView.getFooterViewsCount() != 0)
				activity.listView.removeFooterView(activity.footerView);
			if (msg.what == 1) {
				activity.hasMore = true;
			} else {
				// Past page 1 the end is told; the list asks for no more pages.
				if (activity.pageIndex > 1)
					Toast.makeText(activity, "没有啦", Toast.LENGTH_SHORT).show();
				// With the scroll listener removed, no further page request can fire, so the end
				// of the list stays final.
				activity.listView.setOnScrollListener(null);
			}
			break;
		case 3:
			Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
			activity.findViewById(R.id.load_tip_layout).setVisibility(View.GONE);
			// A failure allows paging again, so the next scroll to the bottom retries the request.
			activity.hasMore = true;
			break;
		}
	}
}
