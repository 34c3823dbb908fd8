/*
 * Builds the season list adapter, selects the row at position 1 and loads its videos. The season
 * id and name come from indexes 0 and 1 of that row's Object[], so seasonRows must hold at least
 * two rows. A running refresh animation is cleared one second later.
 */
package com.brivolio.android.dota2vad;

class VideoListInitializer implements Runnable{

	final VideoActivity activity;

	VideoListInitializer(VideoActivity videoactivity) {
		this.activity = videoactivity;
	}

	@Override
	public void run() {
		activity.seasonAdapter = new SeasonAdapter(activity, VideoActivity.seasonRows);
		activity.seasonListView.setAdapter(activity.seasonAdapter);
		activity.seasonAdapter.setSelectedPosition(1);
		activity.currentSeasonId = (Integer) ((Object[]) VideoActivity.seasonRows.get(1))[0];
		activity.loadVideos(activity.currentSeasonId,
				((Object[]) VideoActivity.seasonRows.get(1))[1].toString());
		if(null != activity.refreshAnimation){
			activity.handler.postDelayed(new ClearFreshAnimationTask(this), 1000);
		}
	}
}
