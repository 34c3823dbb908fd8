/*
 * Carries one episode's fields, captured when EpisodeItemClickListener built its dialog, into the
 * positive button handler. That handler queues a download through DownloadTask, plays a finished
 * local file in PlayActivity after logging play history on a background thread, or opens
 * CacheActivity.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class CachePositiveListener implements
		android.content.DialogInterface.OnClickListener {
	final EpisodeItemClickListener parent;
	/**
	 * Status read from VideoCacheHelper.getVideoStatus when the dialog was built; it is not read
	 * again on click.
	 */
	private final int cacheStatus;
	private final String addr;
	private final String addrHigh;
	private final String addrSuper;
	private final int vid;
	private final String name;
	private final int sid;
	private final String seasonName;
	/**
	 * Raw row from VideoActivity.videoRows; indices 7 and 9 are read as the pf and playnum extras,
	 * so the row needs at least ten entries.
	 */
	private final Object[] itemData;

	CachePositiveListener(EpisodeItemClickListener listener, int cacheStatus, String addr,
			String addrHigh, String addrSuper, int vid, String name, int sid, String seasonName,
			Object itemData[]) {
		parent = listener;
		this.cacheStatus = cacheStatus;
		this.addr = addr;
		this.addrHigh = addrHigh;
		this.addrSuper = addrSuper;
		this.vid = vid;
		this.name = name;
		this.sid = sid;
		this.seasonName = seasonName;
		this.itemData = itemData;
	}

	/**
	 * What the button does depends on cacheStatus: 0 or less starts a download, 1 plays the local copy,
	 * and above 1 opens CacheActivity.
	 */
	public void onClick(DialogInterface dialoginterface, int i) {
		if (cacheStatus <= 0) {
			// pickNonEmpty chooses among the three quality addresses, guided by the saved
			// down_qualit setting (default 2); only element 0, the chosen address, is used here,
			// and an empty result starts no download.
			String cacheAddrs[] = AppUtils.pickNonEmpty(
					addr, addrHigh, addrSuper, parent.activity
							 .getSharedPreferences("setting", Context.MODE_PRIVATE)
							.getInt("down_qualit", 2));

			if (!cacheAddrs[0].equals("")) {
				DownloadTask task = new DownloadTask(
						parent.activity, vid,
						name, sid, seasonName, cacheAddrs[0]);
				task.startDownload();
			}
			return;
		}
		if (cacheStatus == 1) {
			int videoType = VideoCacheHelper.getInstance(parent.activity).getVideoType(vid);
			String path = AppUtils.getDownloadPath(parent.activity,
					"cache/vid");
			String uri = "";
			// An empty path from getDownloadPath aborts with the file_path_error toast before any
			// URI is built.
			if ("".equals(path)) {
				Toast.makeText(parent.activity,
						parent.activity.getString(R.string.file_path_error),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (videoType == 1)
				uri = "file://" + path + vid + "/" + vid + ".m3u8";
			else if (videoType == 2)
				uri = "file://" + path + vid + ".mp4";

			if (uri.equals(""))
				return;
			
			//添加播放历史
			Thread pHistory = new Thread(new PlayHistoryWriter(parent.activity, vid,
					sid, name, seasonName, addr, addrHigh, addrSuper));
			pHistory.start();

			Intent intent = new Intent(parent.activity,
					PlayActivity.class);
			intent.putExtra("intent_string", uri);
			// Local playback always passes quality 0 and stat 1, while PlayNegativeListener passes
			// the picked quality and stat 0.
			intent.putExtra("videoQualit", 0);
			intent.putExtra("stat", 1);
			intent.putExtra("vid", vid);
			intent.putExtra("name", name);
			intent.putExtra("addr", addr);
			intent.putExtra("sid", sid);
			intent.putExtra("season_name", seasonName);
			intent.putExtra("addr_high", addrHigh);
			intent.putExtra("addr_super", addrSuper);
			intent.putExtra("pf", itemData[7].toString());
			intent.putExtra("playnum", itemData[9].toString());
			parent.activity.startActivity(intent);
			
		} else {
			Intent intent = new Intent(parent.activity,
					CacheActivity.class);
			intent.putExtra("show", 1);
			parent.activity.startActivity(intent);
			// The slide-up transition is set right after startActivity so it applies to this
			// launch.
			parent.activity.overridePendingTransition(R.anim.push_up_in,
					R.anim.push_up_out);
		}
	}
}
