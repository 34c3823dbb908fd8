/*
 * Reacts to a tap on an episode row: it highlights the row in videoAdapter, unpacks the row array
 * from VideoActivity.videoRows (0 vid, 1 name, 2 addr, 3 sid, 4 season name, 5 high and 6 super
 * addresses), and shows a dialog. Its three buttons hand those values to CachePositiveListener,
 * PlayNegativeListener and VideoPlayClickListener.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.AdapterView;

/**
 * 集数点击事件
 *
 */
class EpisodeItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final VideoActivity activity;

	EpisodeItemClickListener(VideoActivity videoactivity) {
		activity = videoactivity;
	}

	/**
	 * 点击一集，弹出播放方式选择：缓存、内置播放、第三方播放
	 */
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		activity.videoAdapter.setSelectedPosition(i);
		activity.videoAdapter.notifyDataSetChanged();
		int vid = (Integer) ((Object[])VideoActivity.videoRows.get(i))[0];
		int sid = (Integer) ((Object[])VideoActivity.videoRows.get(i))[3];
		Object[] objects = (Object[])VideoActivity.videoRows.get(i);
		String name = ((Object[])VideoActivity.videoRows.get(i))[1].toString();
		String addr = ((Object[])VideoActivity.videoRows.get(i))[2].toString();
		String season_name = ((Object[])VideoActivity.videoRows.get(i))[4].toString();
		String addr_high = ((Object[])VideoActivity.videoRows.get(i))[5].toString();
		String addr_super = ((Object[])VideoActivity.videoRows.get(i))[6].toString();
		// The same status sets the positive button label here and chooses the action in
		// CachePositiveListener: 1 picks had_cached, above 1 had_add_cached, anything else
		// add_cache.
		int stat = VideoCacheHelper.getInstance(activity).getVideoStatus(vid);
		String cache = "";
		if(stat == 1) cache = activity.getString(R.string.had_cached);
		else if(stat > 1) cache = activity.getString(R.string.had_add_cached);
		else cache = activity.getString(R.string.add_cache);
		
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setMessage(name);
		if(sid != 5356/**强制第三方播放视频**/)
			builder.setPositiveButton(cache, new CachePositiveListener(this, stat, addr, addr_high, addr_super,
					vid, name, sid, season_name, objects));
		// For season 5356 the in-app play button appears only from Honeycomb on; every other
		// season always gets it.
		if(sid != 5356 || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			builder.setNegativeButton(R.string.in_play, new PlayNegativeListener(this, addr, addr_high, addr_super,
					vid, sid, name, season_name, objects));
		// The third-party button is added for every season.
		builder.setNeutralButton(R.string.third_play, new VideoPlayClickListener(this, addr, addr_high, addr_super,
					vid, sid, name, season_name));
		builder.show();
	}
}
