/*
 * Run after a delay by SeasonItemClickListener to clear VideoActivity.loadingVideos, allowing
 * season taps again.
 */
package com.brivolio.android.dota2vad;

class ResetClickFlagTask implements Runnable {

	final SeasonItemClickListener clickListener;

	ResetClickFlagTask(SeasonItemClickListener listener)
	{
		clickListener = listener;
	}

	public void run()
	{
		clickListener.activity.loadingVideos = false;
		
	}
}
