/*
 * Loads and starts the video on the looper passed in. On message 0 it waits until playerState is
 * idle, sets the path, restores any saved position once, starts playback and marks the player as
 * preparing.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class PlayerLoopHandler extends Handler {
	final VideoViewPlayingActivity videoActivity;

	public PlayerLoopHandler(VideoViewPlayingActivity activity, Looper l) {
		super(l);
		this.videoActivity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Waits, under lock, until another thread makes the player idle and notifies lock; an
			// interrupt just falls through and loads anyway.
			synchronized (videoActivity.lock) {
				while (videoActivity.playerState != PlayerState.PLAYER_IDLE) {
					try {
						videoActivity.lock.wait();
						Log.v("VideoViewPlayingActivity" , "wait player status to idle");
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
			}
			videoActivity.videoView.setVideoPath(videoActivity.videoPath);
			// savedPosition is used once and reset to 0, so a later reload starts from the
			// beginning unless a new position is saved.
			if (videoActivity.savedPosition > 0) {
				videoActivity.videoView.seekTo(videoActivity.savedPosition);
				videoActivity.savedPosition = 0;
			}
			videoActivity.videoView.showCacheInfo(true);
			videoActivity.videoView.start();
			videoActivity.playerState = PlayerState.PLAYER_PREPARING;
			break;
		}
	}
}
