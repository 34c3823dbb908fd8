/*
 * Counts down the part of an ad that cannot be skipped, showing whole seconds left. When it ends,
 * the ad button gets its skip label, the time layout becomes clickable and the player gets its
 * media controller back.
 */
package com.brivolio.android.dota2vad;

import android.os.CountDownTimer;

class AdSkipCountDownTimer extends CountDownTimer {
final PlayActivity activity;
	AdSkipCountDownTimer(PlayActivity playactivity,long millisInFuture,long countDownInterval) {
		super(millisInFuture,countDownInterval);
		activity = playactivity;
	}

	/**
	 * Writes 0 itself because the last truncated onTick value may stay above zero.
	 */
	@Override
	public void onFinish() {
		//更新下前面的广告数值
		activity.adTimeText.setText("0");
		activity.adButton.setText("跳    过");
		activity.adTimeLayout.setClickable(true);
		activity.videoView.setMediaController(activity.mediaController);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		//更新下前面的广告数值
		activity.adTimeText.setText(millisUntilFinished / 1000+"");
	}

}
