/*
 * Checks the notice and update dialogs that VideoActivity raises when it starts, against
 * StubServer data, and finds them through the dialogs recorded by ShadowDialog. The first test
 * follows a notice through its button and its stored id, then the update dialog, then a second
 * visit that must not repeat the notice. The second test holds back the version answer until the
 * activity is destroyed and garbage-collected. It then runs the Handler message that answer
 * produced and expects no dialog. Dialogs are looked up by title, so the order in which they
 * appear does not matter.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;

import stubserver.StubServer;

/** H6 notice dialog and H5 update dialog, from the video tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoNoticeTest {

	/**
	 * Keeps every shown AlertDialog whose title text equals title, in show order; String.valueOf
	 * turns a null title into "null", so untitled dialogs never match and never throw.
	 */
	private static List<AlertDialog> dialogsTitled(String title) {
		List<AlertDialog> found = new ArrayList<AlertDialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				found.add((AlertDialog) dialog);
			}
		}
		return found;
	}

	/**
	 * Returns null when nothing matches, which lets waitFor keep polling until the dialog shows.
	 */
	private static AlertDialog dialogTitled(String title) {
		List<AlertDialog> found = dialogsTitled(title);
		return found.isEmpty() ? null : found.get(0);
	}

	/** H6 and H5 from the video tab: a new notice shows once and its button opens its URL; the update dialog leads to UpdateInfoActivity. */
	@Test
	public void noticeShowsOnceAndUpdateIsOffered() throws Exception {
		StubServer server = StubServer.start();
		server.load(new File("src/test/resources/data/main.json"));
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putBoolean("first_boot_" + AppUtils.getVersionCode(app), false).commit();

		Robolectric.buildActivity(VideoActivity.class).setup();
		// waitFor hands back the dialog itself once dialogTitled stops returning null.
		AlertDialog notice = TestSupport.waitFor(() -> dialogTitled("TI决赛直播"));
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://video-site.example/notice/2", view.getDataString());
		// The button both opens the notice page and stores its id 2 under lastNotiId, and that
		// stored id is what keeps the notice from showing again.
		assertEquals(2, app.getSharedPreferences("lastNoti", 0).getInt("lastNotiId", 0));

		// The update dialog comes after the notice and is awaited on its own.
		AlertDialog update = TestSupport.waitFor(() -> dialogTitled("更新提示"));
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(UpdateInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// A second visit asks again but shows the notice no more.
		Robolectric.buildActivity(VideoActivity.class).setup();
		// After the second /getNotice/ request, the 300 ms sleep and the looper idle give a late
		// answer time to post a dialog before counting.
		TestSupport.waitFor(() -> server.requests("/getNotice/").size() == 2 ? true : null);
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		// Still one: the dialog from the first visit.
		assertEquals(1, dialogsTitled("TI决赛直播").size());
	}

	/** H5: an update answer that comes after the video tab has closed and been collected shows nothing, and nothing throws. */
	@Test
	public void lateUpdateAnswerAfterVideoTabIsGone() throws Exception {
		StubServer server = StubServer.start();
		server.load(new File("src/test/resources/data/cache.json"));
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putBoolean("first_boot_" + AppUtils.getVersionCode(app), false).commit();
		// A slow version server: its answer, a newer version, waits until the screen is gone.
		CountDownLatch slow = new CountDownLatch(1);
		// Swaps in a copy of the server data whose optJSONObject blocks on the latch for
		// "app_version" only; every other key answers as before.
		server.data = new JSONObject(server.data.toString()) {
			@Override
			public JSONObject optJSONObject(String name) {
				if (!"app_version".equals(name)) {
					return super.optJSONObject(name);
				}
				try {
					slow.await();
					// Version 99 with a message, so an update dialog would be due if any screen
					// were still there.
					return new JSONObject().put("ver", 99).put("msg", "新版本");
				} catch (Exception e) {
					// If the wait is interrupted, the key reads as absent.
					return null;
				}
			}
		};
		// The handler is saved inside openAndClose before the activity is released; only the
		// activity is expected to become unreachable.
		WeakReference<VideoActivity> closed = openAndClose();
		// Must finish before the latch opens, so the version answer really comes after the
		// activity is gone.
		TestSupport.waitUntilCollected(closed);
		slow.countDown();
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 s until the answer has reached the saved handler as a message with
		// what 0.
		while (!versionHandler.hasMessages(0) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(versionHandler.hasMessages(0));
		// Running that message must neither throw nor show the update dialog.
		ShadowLooper.idleMainLooper();
		assertNull(dialogTitled("更新提示"));
	}

	/**
	 * Held strongly so its queue can be checked after the activity is gone.
	 */
	private Handler versionHandler;

	/**
	 * The controller is local, so once this returns, the WeakReference is the test's only link to
	 * the destroyed activity.
	 */
	private WeakReference<VideoActivity> openAndClose() {
		ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class).setup();
		versionHandler = video.get().handler;
		video.pause().stop().destroy();
		return new WeakReference<VideoActivity>(video.get());
	}
}
