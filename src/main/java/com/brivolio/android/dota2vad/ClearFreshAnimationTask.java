/*
 * Stops the animation on the fresh view and sets refreshAnimation to null; VideoListInitializer
 * checks that field before scheduling this task.
 */
package com.brivolio.android.dota2vad;

class ClearFreshAnimationTask implements Runnable{
	final VideoListInitializer initializer;
	
	ClearFreshAnimationTask(VideoListInitializer initializer){
		this.initializer = initializer;
	}

	@Override
	public void run() {
		initializer.activity.findViewById(R.id.fresh).clearAnimation();
		initializer.activity.refreshAnimation = null;
	}
	
	
}
