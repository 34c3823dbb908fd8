/*
 * Relays player events into VideoViewPlayingActivity's shared fields. Completion and error set
 * playerState to idle while holding lock and call notifyAll, so any thread waiting on lock
 * resumes. Prepared sets playerState and hasStarted and shows the controls through
 * controlsHandler.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;
import android.widget.Toast;

import com.baidu.cyberplayer.core.BVideoView;

/**
 * The video renderer's events for VideoViewPlayingActivity: prepared (playing, controls shown),
 * completion (idle again: wakes the thread waiting to play), error (a toast, then closes), and a
 * tap on the video.
 */
class PlayerEventListener implements BVideoView.OnPreparedListener, BVideoView.OnCompletionListener,
		BVideoView.OnErrorListener, View.OnClickListener {
	final VideoViewPlayingActivity videoActivity;

	PlayerEventListener(VideoViewPlayingActivity activity) {
		this.videoActivity = activity;
	}

	@Override
	public void onPrepared() {
		videoActivity.playerState = PlayerState.PLAYER_PREPARED;
		videoActivity.hasStarted = true;
		// Posting runs ShowControllerRunnable on controlsHandler's thread rather than on this
		// callback's thread.
		videoActivity.controlsHandler.post(new ShowControllerRunnable(videoActivity));
	}

	@Override
	public void onCompletion() {
		synchronized (videoActivity.lock) {
			videoActivity.playerState = PlayerState.PLAYER_IDLE;
			videoActivity.lock.notifyAll();
		}
	}

	@Override
	public boolean onError(int what, int extra) {
		synchronized (videoActivity.lock) {
			// The state is reset and the waiters woken before the activity closes, so no thread
			// stays parked on lock.
			videoActivity.playerState = PlayerState.PLAYER_IDLE;
			videoActivity.lock.notifyAll();
		}
		Toast.makeText(videoActivity, "视频播放失败", Toast.LENGTH_SHORT).show();
		videoActivity.finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		videoActivity.toggleControls();
	}
}
