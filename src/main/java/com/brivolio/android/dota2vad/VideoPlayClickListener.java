package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class VideoPlayClickListener implements DialogInterface.OnClickListener {

	private final String videoAddr;
	private final String videoAddrHigh;
	private final String videoAddrSuper;

	private final int videoId;
	private final int sid;

	private final String name;
	private final String seasonName;

	final EpisodeItemClickListener listener;

	VideoPlayClickListener(EpisodeItemClickListener listener, String videoAddr, String videoAddrHigh, String videoAddrSuper, int videoId, int sid, String name, String seasonName) {
		this.listener = listener;
		this.videoAddr = videoAddr;
		this.videoAddrHigh = videoAddrHigh;
		this.videoAddrSuper = videoAddrSuper;
		this.videoId = videoId;
		this.sid = sid;
		this.name = name;
		this.seasonName = seasonName;
	}

	public void onClick(DialogInterface dialog, int which) {
		int networkType = AppUtils.getNetworkType(listener.activity);
		// Type 0 shows no_network; type 2 is refused unless network_setting allows it.
		if(networkType == 0) {
			Toast.makeText(listener.activity, listener.activity.getString(R.string.no_network), Toast.LENGTH_LONG).show();
			return;
		} else if(networkType == 2 && !listener.activity.getSharedPreferences("setting", Activity.MODE_PRIVATE).getBoolean("network_setting", false)) {
			Toast.makeText(listener.activity, listener.activity.getString(R.string.set_mobile_no_play_online), Toast.LENGTH_LONG).show();
			return;
		}

		// An empty standard address ends the click silently, even if the high or super addresses
		// are set.
		if("".equals(videoAddr.trim())) {
			return;
		}
		String[] playerData = AppUtils.pickNonEmpty(videoAddr, videoAddrHigh, videoAddrSuper, listener.activity.getSharedPreferences("setting", Activity.MODE_PRIVATE).getInt("play_qualit", 0));
		// Only the first element of the picked result is used; when it is empty nothing is
		// recorded or played.
		if(!"".equals(playerData[0])) {
			// 记录播放记录到shared preference
			new Thread(new PlayHistoryWriter(listener.activity, videoId, sid, name, seasonName, videoAddr, videoAddrHigh, videoAddrSuper)).start();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse(Uri.decode(playerData[0])), "video/*");
			listener.activity.startActivity(intent);
		}
	}

}
