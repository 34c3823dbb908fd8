/*
 * Starts the update download when the button is clicked, unless one is already running. The static
 * downloadingUpdate flag ignores clicks while it is set. The click builds a custom progress
 * notification and starts an ApkDownloader thread, handing it the notification and the manager.
 */
package com.brivolio.android.dota2vad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

class UpdateDownloadClickListener implements View.OnClickListener {
	final UpdateInfoRunnable runnable;

	UpdateDownloadClickListener(UpdateInfoRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onClick(View v) {
		if (!UpdateInfoActivity.downloadingUpdate) {
			// The flag is set before any other work, so a second tap during setup falls through
			// the check above.
			UpdateInfoActivity.downloadingUpdate = true;
			NotificationManager nb = (NotificationManager)this.runnable.activity.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			RemoteViews nview = new RemoteViews(this.runnable.activity.getPackageName(), R.layout.p);
			nview.setTextViewText(R.id.notificationTitle, this.runnable.activity.getString(R.string.app_name) + "正在更新");
			nview.setTextViewText(R.id.notificationPercent, "0%");
			// The progress bar is determinate, starting at 0 out of a maximum of 100.
			nview.setProgressBar(R.id.notificationProgress, 100, 0, false);
			new Thread(new ApkDownloader("http://manage.newsapp.example/bin/download.php?app_name=dota2video&channel=1006", this.runnable.activity, notification,	nb)).start();
			notification.contentView = nview;
			notification.tickerText = this.runnable.activity.getString(R.string.app_name) + "正在下载...";
			notification.icon = R.drawable.ic_launcher;
			// An empty Intent wrapped with FLAG_IMMUTABLE gives the notification a content intent
			// without pointing it at any particular screen.
			notification.contentIntent = PendingIntent.getActivity(this.runnable.activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
			// Posting under a fixed id means any later notify with id 10000 replaces this
			// notification instead of adding another.
			nb.notify(10000, notification);
		}
	}
}
