/*
 * Clears the animation on the fresh view; LiveRefreshTask posts it one second after a refresh
 * rebuilds the list.
 */
package com.brivolio.android.dota2vad;

class  LiveFreshAnimStopper implements Runnable {
		final LiveRefreshTask parentTask;
		LiveFreshAnimStopper(LiveRefreshTask tsk){
			parentTask = tsk;
		}
		public void run() {
			parentTask.parent.activity.findViewById(R.id.fresh).clearAnimation();
		}
	}
