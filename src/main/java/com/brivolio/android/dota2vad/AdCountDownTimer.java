/*
 * Counts down a mandatory ad shown before playback on PlayActivity, showing whole seconds left on
 * each tick. When the countdown ends it hides the ad layout, allows playback and starts the video.
 */
package com.brivolio.android.dota2vad;

import android.os.CountDownTimer;
import android.view.View;

class AdCountDownTimer extends CountDownTimer {
		final PlayActivity activity;
	AdCountDownTimer(PlayActivity playactivity,long millisInFuture,long countDownInterval) {
		super(millisInFuture,countDownInterval);
		activity = playactivity;
	}

	@Override
	public void onFinish() {
		//更新下前面的广告数值
		activity.adTimeText.setText("");
		activity.adButton.setText("关闭");
		activity.adLayout.setVisibility(View.GONE);
		activity.canPlay = true;
		activity.videoView.start();
		activity.adTimeLayout.setClickable(true);
	}

	/**
	 * Integer division truncates, so 4,999 ms left shows 4.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		//更新下前面的广告数值
		activity.adTimeText.setText(millisUntilFinished / 1000+"");
	}

}
