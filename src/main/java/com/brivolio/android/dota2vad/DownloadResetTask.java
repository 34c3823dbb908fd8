/*
 * Posted 5 seconds after a download starts; clears downloadBusy so the download control accepts
 * taps again.
 */
package com.brivolio.android.dota2vad;

class DownloadResetTask
  implements Runnable
{
    final DownloadClickListener listener;

    DownloadResetTask(DownloadClickListener downloadClickListener)
    {
        this.listener = downloadClickListener;
    }

    public void run()
    {
        listener.activity.downloadBusy = false;
    }
}
