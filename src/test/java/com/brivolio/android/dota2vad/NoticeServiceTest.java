/*
 * Drives the boot path end to end against a stub server loaded with main.json. The boot broadcast
 * must start NoticeService, and the started service polls the push endpoint, posts one
 * notification and stores the push id. Later polls post again only for a different id, and they
 * ask nothing once push_setting is false. Robolectric's main looper is advanced by hand to fire
 * each later poll, so the order is boot, start command, idle, idle.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeServiceTest {

	/** H15: at boot the notice service starts, polls, and notifies a new push once; with push_setting off it does not ask. */
	@Test
	public void bootStartsPollingAndNotifiesNewPush() throws Exception {
		StubServer server = StubServer.start();
		server.load(new File("src/test/resources/data/main.json"));
		Application app = RuntimeEnvironment.getApplication();
		new StartupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// getNextStartedService pops the intent that the receiver queued, and that same intent is
		// handed to buildService, so the service runs on exactly what boot sent.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NoticeService.class.getName(), started.getComponent().getClassName());

		Robolectric.buildService(NoticeService.class, started).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
		// The poll finishes off the main thread, so waitFor retries until the shadow manager holds
		// exactly one notification and then returns it; a null from the lambda means keep waiting.
		Notification notification = TestSupport.waitFor(() -> shadowOf(manager).size() == 1 ? shadowOf(manager).getAllNotifications().get(0) : null);
		assertEquals("新视频", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("TI决赛已更新", notification.extras.getString(Notification.EXTRA_TEXT));
		// The id stored under lastPushiId is what later polls compare against, and that comparison
		// is why the second poll stays silent.
		assertEquals(5, app.getSharedPreferences("lastNoti", 0).getInt("lastPushiId", 0));

		// The next poll finds the same push: no second notification.
		ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
		TestSupport.waitFor(() -> server.requests("/getPush/").size() == 2 ? true : null);
		// Reaching a second request only proves that the poll ran; the sleep gives any
		// notification from it time to be posted before the count is checked.
		Thread.sleep(300);
		assertEquals(1, shadowOf(manager).size());

		// commit writes the setting synchronously, so it is stored before the next idle fires a
		// poll.
		app.getSharedPreferences("setting", 0).edit().putBoolean("push_setting", false).commit();
		ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
		Thread.sleep(300);
		// Still two requests after another thirty minutes, so with the setting off nothing reached
		// the server.
		assertEquals(2, server.requests("/getPush/").size());
	}
}
