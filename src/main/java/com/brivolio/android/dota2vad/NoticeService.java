/*
 * A started service that runs NoticePollRunnable on a main-thread Handler and can post a
 * notification. Each onStartCommand removes any pending run and posts a fresh one at once, so
 * repeated starts never stack polls, and onDestroy removes it. startPolling runs PushFetchRunnable
 * on a new thread. showNotification posts a notice that opens StartActivity when tapped.
 */
package com.brivolio.android.dota2vad;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

/**
 * 后台通知服务：定时拉取推送消息，有新消息时显示通知
 */
public class NoticeService extends Service {

	// 轮询间隔（毫秒）
	static Integer interval = Integer.valueOf(30 * 60 * 1000);

	Handler handler;
	Runnable pollRunnable;

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		pollRunnable = new NoticePollRunnable(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(pollRunnable);
		handler.post(pollRunnable);
		// START_STICKY makes the system recreate the service after it is killed and call
		// onStartCommand again, possibly with a null intent.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(pollRunnable);
		super.onDestroy();
	}

	final void startPolling() {
		new Thread(new PushFetchRunnable(this)).start();
	}

	final void showNotification(String title, String content) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Channels exist from API 26, and creating the "notice" channel again only updates it.
			manager.createNotificationChannel(new NotificationChannel("notice", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, "notice");
		} else {
			builder = new Notification.Builder(this);
		}
		Intent intent = new Intent(this, StartActivity.class);
		// FLAG_IMMUTABLE, required from API 31, keeps the wrapped intent from being changed by
		// whoever fires it.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(content)
				.setContentIntent(pendingIntent).setAutoCancel(true);
		// Always id 1, so each new notice replaces the one before.
		manager.notify(1, builder.build());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new NoticeBinder(this);
	}
}
