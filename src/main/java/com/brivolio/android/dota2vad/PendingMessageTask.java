package com.brivolio.android.dota2vad;

class PendingMessageTask
  implements Runnable
{
  final PlayActivity activity;

  PendingMessageTask(PlayActivity paramPlayActivity)
  {
    this.activity = paramPlayActivity;
  }

  public void run()
  {
      // Clearing the flag makes later runs no-ops until noResponseToastPending is set again, so message 5
      // goes out once per enabling.
      if (activity.noResponseToastPending)
      {
        activity.uiHandler.sendEmptyMessage(5);
        activity.noResponseToastPending = false;
      }
  }
}
