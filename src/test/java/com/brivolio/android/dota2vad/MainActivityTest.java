/*
 * Exercises MainActivity against a stub server: its tab host and tool tiles, the one-time upload
 * of the push registration id, the toast handler and the chat broadcast. It also checks handlers
 * that keep receiving messages after the screen is gone. Each test starts its own StubServer and
 * loads a JSON fixture before building the activity.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageButton;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** H2: the main tabs hold their screens, the push token is uploaded once, chat broadcasts and download outcomes arrive. */
	@Test
	public void mainTabsUploadTokenAndReceiveMessages() throws Exception {
		StubServer server = StubServer.start();
		server.load(new File("src/test/resources/data/main.json"));
		Application app = RuntimeEnvironment.getApplication();
		// The stored userID is the key under which the server is expected to record the token.
		app.getSharedPreferences("chat", 0).edit().putString("userID", "u100001").commit();
		JPushInterface.init(app);
		String registrationId = JPushInterface.getRegistrationID(app);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.getTabHost().setCurrentTabByTag("4");
		assertTrue(activity.getCurrentActivity() instanceof IndexTool);

		// Polls until the registration id is saved in chat preferences, returning the id itself as
		// the non-null result.
		TestSupport.waitFor(() -> app.getSharedPreferences("chat", 0).getString("registrationID", null));
		assertEquals(registrationId, app.getSharedPreferences("chat", 0).getString("registrationID", null));
		// The server fixture records the token under user_tokens for the same user.
		assertEquals(registrationId, server.data.getJSONObject("user_tokens").getJSONObject("u100001").getString("registrationID"));
		// The saved id is not uploaded again.
		Robolectric.buildActivity(MainActivity.class).setup();
		ShadowLooper.idleMainLooper();
		// After a second MainActivity and an idle main looper, the server has still seen only one
		// token request.
		assertEquals(1, server.requests("/setUserToken/").size());

		// Message 5 on the static toast handler shows set_mobile_no_down.
		MainActivity.toastHandler.sendEmptyMessage(5);
		ShadowLooper.idleMainLooper();
		assertEquals(app.getString(R.string.set_mobile_no_down), ShadowToast.getTextOfLatestToast());

		// A chat broadcast's flag extra is copied into messageFlag.
		app.sendBroadcast(new Intent("android.CHAT_RECEIVER").putExtra("flag", "red"));
		ShadowLooper.idleMainLooper();
		assertEquals("red", activity.messageFlag);
	}

	/** H2: a download outcome that comes after the main screen has closed and been collected shows nothing, and nothing throws. */
	@Test
	public void downloadOutcomeAfterMainScreenIsGone() throws Exception {
		StubServer.start().load(new File("src/test/resources/data/cache.json"));
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("setting", 0).edit().putBoolean("first_boot_" + AppUtils.getVersionCode(app), false).commit();
		WeakReference<MainActivity> closed = openAndClose();
		// Waits for the closed MainActivity to be collected before the task reports.
		TestSupport.waitUntilCollected(closed);
		// A cache tap made before closing reports now: the video has no address.
		DownloadTask task = new DownloadTask(app, 1202, "决赛 第二局", 12, "TI4", "");
		task.start();
		// join waits for the task thread to end, so its report is already posted when the looper
		// is idled.
		task.join();
		ShadowLooper.idleMainLooper();
		// Nothing is toasted, and reaching this line means nothing threw.
		assertNull(ShadowToast.getLatestToast());
	}

	private static WeakReference<MainActivity> openAndClose() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// finish is called before the lifecycle is driven down, and only a weak reference to the
		// activity leaves this method, so nothing in the test keeps it reachable.
		main.get().finish();
		main.pause().stop().destroy();
		return new WeakReference<MainActivity>(main.get());
	}

	/** T1: the tools tab's tiles open their screens. */
	@Test
	public void toolTilesOpenTheirScreens() throws Exception {
		StubServer.start().load(new File("src/test/resources/data/main.json"));
		Application app = RuntimeEnvironment.getApplication();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.getTabHost().setCurrentTabByTag("4");
		Activity tools = activity.getCurrentActivity();
		// tiles and screens are parallel arrays: tapping tiles[i] must start screens[i], checked
		// in order against the next started activity.
		int[] tiles = { R.id.index_tool_img1, R.id.index_tool_img2, R.id.index_tool_img3, R.id.index_tool_img4, R.id.index_tool_img5,
				R.id.index_tool_img6, R.id.index_tool_img7, R.id.index_tool_img8, R.id.index_tool_img9 };
		Class<?>[] screens = { com.brivolio.android.dota2vad.hero.MainActivity.class, ToolGoods.class,
				SettingActivity.class, MyRecord.class, com.jalvatia.recommend.RecommendActivity.class, WebLiveActivity.class,
				TeamActivity.class, PlayerListActivity.class, ToolActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			tools.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** H2: a tab switch swaps the background and both tabs' icons. */
	@Test
	public void tabSwitchSwapsBackgroundAndIcons() throws Exception {
		StubServer.start().load(new File("src/test/resources/data/main.json"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tapping tab 1 selects tag "1" and sets the my_bg background.
		activity.getTabWidget().getChildTabViewAt(1).performClick();
		assertEquals("1", activity.getTabHost().getCurrentTabTag());
		assertEquals(R.drawable.my_bg, shadowOf(activity.getTabHost().getBackground()).getCreatedFromResId());
		ImageButton video = (ImageButton) activity.getTabWidget().getChildTabViewAt(0).findViewById(R.id.bar_tip);
		ImageButton cache = (ImageButton) activity.getTabWidget().getChildTabViewAt(1).findViewById(R.id.bar_tip);
		// Tab 0 goes back to its plain video icon while tab 1 shows its focused cache icon.
		assertEquals(R.drawable.video, shadowOf(video.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.cache_focus, shadowOf(cache.getBackground()).getCreatedFromResId());
	}
}
