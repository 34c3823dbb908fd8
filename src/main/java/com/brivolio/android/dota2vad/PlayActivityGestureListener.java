/*
 * Turns touches on the play screen into brightness, volume and control changes. Scrolls act only
 * in landscape: a drag kept on the left half moves brightness by 10 per callback, one kept on the
 * right half moves volume by one percent per callback, and each shows the centre overlay with the
 * new level. Scrolls and flings reschedule hideCenterTask on uiHandler, and single taps toggle the
 * controls through uiHandler messages and hideControlsTask.
 */
package com.brivolio.android.dota2vad;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @Description: 播放界面手势控制监听器
 */
class PlayActivityGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PlayActivity activity;

	PlayActivityGestureListener(PlayActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Claiming the down event keeps the following move and up events coming, which scroll and
		// fling detection need.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The centre overlay is hidden and hideCenterTask is moved to 500 ms from now,
		// so only one run stays pending.
		activity.findViewById(R.id.play_center_lay).setVisibility(View.GONE);
		activity.uiHandler.removeCallbacks(activity.hideCenterTask);
		activity.uiHandler.postDelayed(activity.hideCenterTask, 500L);
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Brightness and volume gestures only work in landscape.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait scrolls are left unhandled.
			return false;
		} else {
			// e1 is where the finger went down and e2 where it is now; both must be on the same
			// half, so a drag crossing the middle changes nothing but still reschedules
			// hideCenterTask.
			float mOldX = e2.getX(), mOldY = e2.getY();
			float firstX = e1.getX(), firstY = e1.getY();
			int windowWidth = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			// 亮度调节
			if ((windowWidth / 2 > mOldX) && (windowWidth / 2 > firstX)) {
				// When getSystemBrightnessMode reports 1, brightnessMode records 1 and
				// disableBrightnessMode is called before the manual change is written.
				if (activity.getSystemBrightnessMode() == 1) {
					activity.brightnessMode = 1;
					PlayActivity.disableBrightnessMode(activity);
				}
				int screenBrightness = PlayActivity.getScreenBrightness(activity);
				// The value is capped at 255 and anything at or below 10 becomes 20, so a downward
				// step never goes under 10; for example 5 becomes 20 and is written as 10.
				if (screenBrightness >= 255) {
					screenBrightness = 255;
				}
				if (screenBrightness <= 10) {
					screenBrightness = 20;
				}
				// Screen y grows downward, so a drag down darkens and a drag up brightens, by a
				// fixed 10 each callback whatever the distance moved.
				if (mOldY - firstY > 0) // 判断上下方向
				{
					// The label is the new level over 2.55: from 130, (130 - 10) / 2.55 = 47.05
					// shows "47%".
					float perp = (float) ((screenBrightness - 10) / 2.55);
					perp = perp > 0 ? perp : 0;
					activity.findViewById(R.id.play_center_lay).setVisibility(
							View.VISIBLE);
					((ImageView) activity.findViewById(R.id.play_center_img))
							.setImageResource(R.drawable.brightness);
					((TextView) activity.findViewById(R.id.play_center_text))
							.setText((int) perp + "%");

					activity.setWindowBrightness(screenBrightness - 10);
					PlayActivity.setScreenBrightness(
							activity.getContentResolver(),
							screenBrightness - 10);
				} else {
					float perp = (float) ((screenBrightness + 10) / 2.55);
					perp = perp < 100 ? perp : 100;
					activity.findViewById(R.id.play_center_lay).setVisibility(
							View.VISIBLE);
					((ImageView) activity.findViewById(R.id.play_center_img))
							.setImageResource(R.drawable.brightness);
					((TextView) activity.findViewById(R.id.play_center_text))
							.setText((int) perp + "%");

					// The stored setting is capped by Math.min: from 255 it stays 255, and the
					// label min(265 / 2.55, 100) shows "100%".
					activity.setWindowBrightness(screenBrightness + 10);
					PlayActivity.setScreenBrightness(
							activity.getContentResolver(),
							Math.min(screenBrightness + 10, 255));
				}
			}
			// 右侧是音量 控制
			else if ((windowWidth / 2 < mOldX) && (windowWidth / 2 < firstX)) {
				if (mOldY - firstY > 0) {
					// As with brightness, a drag down lowers and a drag up raises, one percent per
					// callback, kept within 0 to 100.
					activity.volumePercent--;
					if (activity.volumePercent <= 0) {
						activity.volumePercent = 0;
					}
					activity.findViewById(R.id.play_center_lay).setVisibility(View.VISIBLE);
					((ImageView) activity.findViewById(R.id.play_center_img))
							.setImageResource(R.drawable.volume);
					((TextView) activity.findViewById(R.id.play_center_text))
							.setText(activity.volumePercent + "%");
					// The stream index is volumePercent * maxVolume / 100 in integer steps; with
					// maxVolume 15, 50% gives 750 / 100 = 7.
					if (((activity.volumePercent * activity.maxVolume / 100) % activity.maxVolume) >= 0
							&& ((activity.volumePercent * activity.maxVolume / 100) % activity.maxVolume) < activity.maxVolume) {
						activity.audioManager
								.setStreamVolume(AudioManager.STREAM_MUSIC,
										(activity.volumePercent * activity.maxVolume / 100),
										0);
					}
				} else {
					activity.volumePercent++;
					if (activity.volumePercent >= 100) {
						activity.volumePercent = 100;
					}
					activity.findViewById(R.id.play_center_lay).setVisibility(View.VISIBLE);
					((ImageView) activity.findViewById(R.id.play_center_img))
							.setImageResource(R.drawable.volume);
					((TextView) activity.findViewById(R.id.play_center_text))
							.setText(activity.volumePercent + "%");
					if (((activity.volumePercent * activity.maxVolume / 100) % activity.maxVolume) >= 0
							&& ((activity.volumePercent * activity.maxVolume / 100) % activity.maxVolume) < activity.maxVolume) {
						activity.audioManager
								.setStreamVolume(AudioManager.STREAM_MUSIC,
										(activity.volumePercent * activity.maxVolume / 100),
										0);
					}
				}
			}
			// Any scroll moves the pending hideCenterTask to one second from now.
			activity.uiHandler.removeCallbacks(activity.hideCenterTask);
			activity.uiHandler.postDelayed(activity.hideCenterTask, 1000L);
			// Returns false in landscape too, so the scroll is not reported as consumed.
			return false;
		}
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent ev) {
		// Each confirmed tap flips controlsShown. The message sent depends on the state before the
		// flip.
		if (!activity.controlsShown) {
			// With controls hidden, a locked screen sends 4 and an unlocked one 3; with controls
			// shown, 2 is sent.
			if (activity.screenLocked) {
				activity.uiHandler.sendEmptyMessage(4);
			} else {
				activity.uiHandler.sendEmptyMessage(3);
			}
			// hideControlsTask is moved to hideDelay from now, so repeated taps push back the hide.
			activity.uiHandler.removeCallbacks(activity.hideControlsTask);
			activity.uiHandler.postDelayed(activity.hideControlsTask,
					activity.hideDelay);
		} else {
			activity.uiHandler.sendEmptyMessage(2);
		}
		activity.controlsShown = !activity.controlsShown;
		// The tap is not reported as consumed.
		return false;
	}
}
