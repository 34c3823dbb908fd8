package com.brivolio.android.dota2vad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Each item is an Object array, and index 1 is shown as the row name. The row at selectedPosition
 * is highlighted.
 */
public class VideoListAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public VideoListAdapter(Context context, ArrayList items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * This only stores the index. Rows change only when getView runs for them again.
	 */
	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The position is used as the id, so ids shift when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary
		// calls
		// to findViewById() on each row.
		VideoViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no
		// need
		// to re-inflate it. We only inflate a new View when the convertView
		// supplied
		// by ListView is null.
		if (convertView == null) {
			holder = new VideoViewHolder();
			// Inflate a new view
			convertView = inflater.inflate(R.layout.inflate_video_list, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.video_name);
			// Store the holder with the view.
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the name
			// TextView.
			holder = (VideoViewHolder) convertView.getTag();
		}

		// 差分选中效果
		holder.nameView.setText(((Object[])items.get(position))[1].toString());
		// Both branches set a background because a recycled view keeps the previous row's
		// background.
		if (position == selectedPosition) {
			convertView.setBackgroundResource(R.drawable.list_bg_press);
		} else {
			convertView.setBackgroundResource(R.drawable.list_bg);
		}

		return convertView;
	}
}
