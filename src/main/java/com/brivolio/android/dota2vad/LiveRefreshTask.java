package com.brivolio.android.dota2vad;

class LiveRefreshTask implements Runnable {
   final LiveFetchTask parent;

   LiveRefreshTask(LiveFetchTask tsk)
   {
       parent = tsk;
   }

   /**
    * Stops the refresh animation after 1 s only when refreshing is set.
    */
   public void run()
   {
       parent.activity.setupListView();
       if(parent.activity.refreshing)
           parent.activity.handler.postDelayed(new LiveFreshAnimStopper(this), 1000L);
   }
}
