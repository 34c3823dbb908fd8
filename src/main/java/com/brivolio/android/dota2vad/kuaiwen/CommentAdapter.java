/*
 * Backs the comment list with the activity's shared comments list, so rows appended there by
 * CommentPageTask appear on the next notify. Each entry is a three-string array. The floor label
 * is the row's one-based position, not a value from the server.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;

/**
 * The question's comment rows ({nick name, content, time}), numbered by floor.
 */
class CommentAdapter extends BaseAdapter {
	final ChatCommentActivity activity;

	CommentAdapter(ChatCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when the list offers no recycled one. A recycled row keeps
			// its views, and every field is overwritten below, so no stale text remains.
			convertView = activity.getLayoutInflater().inflate(R.layout.inflate_web_comment, null);
		}
		String[] comment = (String[]) activity.comments.get(position);
		((TextView) convertView.findViewById(R.id.user)).setText(comment[0]);
		((TextView) convertView.findViewById(R.id.position)).setText((position + 1) + "楼");
		((TextView) convertView.findViewById(R.id.time)).setText(comment[2]);
		((TextView) convertView.findViewById(R.id.content_comment_list)).setText(comment[1]);
		return convertView;
	}
}
