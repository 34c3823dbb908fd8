/*
 * Shows and hides the video player's overlay controls in response to handler messages. Message 4
 * only hides the media controller. Message 2 hides the side list, lock and media controller, and
 * also the function bar once playback has started. Message 3 shows the controls, choosing the back
 * icon and title visibility by hasStarted.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;

class PlayerControlsHandler extends Handler
{
	final VideoViewPlayingActivity videoActivity;
	PlayerControlsHandler(VideoViewPlayingActivity videoPlayActivity)
	{
		this.videoActivity = videoPlayActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 4:
			videoActivity.mediaController.hide();
			break;
		case 2:
			// Before playback starts the function bar stays visible; only started playback hides
			// it.
			if(videoActivity.hasStarted) {
				videoActivity.findViewById(R.id.play_func).setVisibility(View.GONE);
			}
			videoActivity.findViewById(R.id.show_list).setVisibility(View.GONE);
			videoActivity.findViewById(R.id.play_lock).setVisibility(View.GONE);
			videoActivity.mediaController.hide();
			break;
		case 3:
			videoActivity.findViewById(R.id.play_func).setVisibility(View.VISIBLE);
			if(videoActivity.hasStarted) {
				videoActivity.findViewById(R.id.show_list).setVisibility(View.VISIBLE);
				videoActivity.findViewById(R.id.play_lock).setVisibility(View.VISIBLE);
				videoActivity.findViewById(R.id.play_title_name).setVisibility(View.VISIBLE);
				TextView backView = (TextView) videoActivity.findViewById(R.id.activity_back);
				Drawable backIcon = videoActivity.getResources().getDrawable(R.drawable.play_back_bg);
				// setCompoundDrawables uses the drawable's bounds as given, so they are set to its
				// minimum size first, or the icon would have no size.
				backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
				backView.setCompoundDrawables(backIcon, null, null, null);
			} else {
				TextView backView = (TextView) videoActivity.findViewById(R.id.activity_back);
				Drawable backIcon = videoActivity.getResources().getDrawable(R.drawable.play_shu_back);
				backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
				backView.setCompoundDrawables(backIcon, null, null, null);
				videoActivity.findViewById(R.id.play_title_name).setVisibility(View.GONE);
			}
			videoActivity.mediaController.show();
			break;
		}
	}
}
