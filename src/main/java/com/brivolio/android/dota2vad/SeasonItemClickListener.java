/*
 * Handles a tap on a season row: it records the season id, highlights the row, calls loadVideos
 * with the id and name, then ignores further taps until ResetClickFlagTask clears loadingVideos
 * three seconds later.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.AdapterView;

/**
 * 论数点击事件
 *
 */
class SeasonItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final VideoActivity activity;

	SeasonItemClickListener(VideoActivity videoactivity) {
		activity = videoactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l) {

		if (activity.loadingVideos)
			return;

		// Null rows are ignored without setting the busy flag.
		if (VideoActivity.seasonRows.get(i) == null) {
			return;
		}

		// 加载期间屏蔽重复点击，稍后由 ResetClickFlagTask 复位
		activity.loadingVideos = true;
		activity.currentSeasonId = ((Integer) ((Object[]) VideoActivity.seasonRows
				.get(i))[0]).intValue();

		activity.seasonAdapter.setSelectedPosition(i);
		activity.seasonAdapter.notifyDataSetChanged();

		activity.loadVideos(activity.currentSeasonId, ((Object[]) VideoActivity.seasonRows
				.get(i))[1].toString());
		
		// The flag is cleared on a fixed timer, not when loading finishes.
		activity.handler.postDelayed(new ResetClickFlagTask(this), 3000L);

	}
}
