/*
 * Checks the launcher start against a stub server loaded with its default data. The first launch
 * registers a user id, starts NoticeService, asks for one launcher shortcut and finishes after the
 * splash delay. A second launch must neither register again nor send another shortcut request.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	/** H1: the launcher start registers the user, asks once for a shortcut, starts the notice service and leaves the splash. */
	@Test
	public void launchRegistersUserAndAsksForShortcutOnce() throws Exception {
		StubServer server = StubServer.start();
		server.load();
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app, StartActivity.class.getName());

		StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
		// waitFor returns the id itself once the registration answer has been written to the
		// "chat" prefs.
		String userId = TestSupport.waitFor(() -> app.getSharedPreferences("chat", 0).getString("userID", null));
		assertTrue(userId.startsWith("u"));
		assertEquals(NoticeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Moves the main looper's clock 1500 ms forward, past the splash delay, so the finish
		// runs.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(activity.isFinishing());

		// A second launch neither registers again nor asks for another shortcut.
		Robolectric.buildActivity(StartActivity.class, launcher).setup();
		// A second search-info request shows the second launch has done its start-up work, so the
		// single register request and the single shortcut broadcast below are final counts.
		TestSupport.waitFor(() -> server.requests("/getSearchInfo/").size() == 2 ? true : null);
		assertEquals(1, server.requests("/register/").size());
		assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count());
	}
}
