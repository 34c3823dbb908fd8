/*
 * Drives the video cache end to end under Robolectric. A StubServer loaded from cache.json serves
 * the media, downloads run through DownloadTask and DownloadManager, and results are read back
 * from VideoCacheHelper rows, files under the download folder and CacheActivity's lists. setUp and
 * tearDown both clear the DownloadManager and VideoCacheHelper singletons, so every test gets them
 * fresh, against the mounted fake external storage and the Wi-Fi network set up here. Downloads
 * run off the test thread, so checks on them go through TestSupport.waitFor with suppliers that
 * give null until the wanted state appears. As the assertions use them, status 1 goes with a
 * finished download, 2 with paused, 3 with waiting, 4 with running and 0 with no row.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
	/**
	 * Base address the stub server answers for media; rows and tasks append the vid and an .m3u8
	 * or .mp4 ending to it.
	 */
	private static final String MEDIA = "http://videos.example/media/";
	private Application app;
	private StubServer server;
	/**
	 * Download folder for cache/vid, joined to file names by plain concatenation, so it carries
	 * its own trailing separator.
	 */
	private String dl;

	@Before
	public void setUp() throws Exception {
		reset();
		// The static handler is cleared so it does not still point at a CacheActivity built in an
		// earlier test.
		CacheActivity.uiHandler = null;
		server = StubServer.start();
		server.load(new File("src/test/resources/data/cache.json"));
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Registers block counts for the mocked storage path so StatFs queries on that path return
		// these counts.
		ShadowStatFs.registerStats(sdcard, 100000, 100000, 100000);
		network(ConnectivityManager.TYPE_WIFI);
		MainActivity.toastHandler = new NetworkToastHandler(app);
		dl = AppUtils.getDownloadPath(app, "cache/vid");
		// Guards the assumption that downloads land on the mocked external storage rather than in
		// internal files.
		assertTrue(dl.startsWith(sdcard));
	}

	@After
	public void tearDown() throws Exception {
		// Download work is stopped first, while the DownloadManager singleton can still be reached
		// through getInstance.
		DownloadManager.getInstance(app).stop();
		CacheActivity.uiHandler = null;
		reset();
	}

	private static void reset() throws Exception {
		// Reads each class's private static instance field by reflection. The database helper is
		// closed before being dropped, and the field is set to null so the next test does not
		// reuse this object.
		for (Class<?> c : new Class<?>[] { DownloadManager.class, VideoCacheHelper.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			if (f.get(null) instanceof VideoCacheHelper) {
				((VideoCacheHelper) f.get(null)).close();
			}
			f.set(null, null);
		}
	}

	private void network(int type) {
		// Reports an active, connected network of the given type, such as TYPE_WIFI or
		// TYPE_MOBILE, to anything that asks the ConnectivityManager.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private VideoCacheHelper db() {
		return VideoCacheHelper.getInstance(app);
	}

	private Integer statusIs(int vid, int status) {
		// Gives null rather than false on a mismatch, the shape every waitFor supplier in this
		// class takes.
		return db().getVideoStatus(vid) == status ? status : null;
	}

	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	private CacheActivity open(int show) {
		return Robolectric.buildActivity(CacheActivity.class, new Intent(app, CacheActivity.class).putExtra("show", show))
				.setup().get();
	}

	private static String text(ListView list, int position, int id) {
		// Builds a fresh row view from the adapter, so the text reflects the adapter's current
		// data even before layout.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A finished row and its file(s), as a completed download leaves them. */
	private void cached(int vid, String title, int type) throws Exception {
		// Type 1 is an m3u8 kept in its own folder, any other type a single mp4. Vid 1201 with
		// type 1 writes dl + "1201/1201.m3u8"; vid 1202 with type 2 writes dl + "1202.mp4". The
		// stored size 3000000 is what the list shows as 3.0M.
		db().insertVideo(vid, title, MEDIA + vid + (type == 1 ? ".m3u8" : ".mp4"), 12, "TI4", 3000000, 1, type);
		File file = new File(dl + vid + (type == 1 ? "/" + vid + ".m3u8" : ".mp4"));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new byte[10]);
	}

	/** C1: an m3u8 video added from the episode choice and an mp4 download to the end: files on disk, rows in the downloaded tab, the local m3u8 played. */
	@Test
	public void addedVideosDownloadToTheEnd() throws Exception {
		app.getSharedPreferences("setting", 0).edit().putBoolean("first_boot_" + AppUtils.getVersionCode(app), false).commit();
		VideoActivity home = Robolectric.buildActivity(VideoActivity.class).setup().get();
		ListView videos = (ListView) home.findViewById(R.id.videoListView);
		TestSupport.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1 ? true : null);
		videos.performItemClick(null, 0, 0);
		// Confirming the episode choice starts the m3u8 download of video 1201, the only row in
		// the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		new DownloadTask(app, 1202, "决赛 第二局", 12, "TI4", MEDIA + "1202.mp4").start();
		TestSupport.waitFor(() -> statusIs(1201, 1));
		TestSupport.waitFor(() -> statusIs(1202, 1));

		// Each of the three segments must match the server's bytes, and the playlist must point at
		// the local files with no http address left.
		String m3u8 = new String(Files.readAllBytes(new File(dl + "1201/1201.m3u8").toPath()));
		for (int i = 0; i < 3; i++) {
			assertArrayEquals(fetch(MEDIA + "1201_" + i + ".ts"), Files.readAllBytes(new File(dl + "1201/" + i + ".ts").toPath()));
			assertTrue(m3u8.contains("file://" + dl + "/1201/" + i + ".ts"));
		}
		assertFalse(m3u8.contains("http://"));
		assertArrayEquals(fetch(MEDIA + "1202.mp4"), Files.readAllBytes(new File(dl + "1202.mp4").toPath()));
		// A finished download leaves no entries in its download log.
		assertTrue(db().getDownLog(1202).isEmpty());

		CacheActivity cache = open(0);
		ListView cached = (ListView) cache.findViewById(R.id.cached_list);
		assertEquals(2, cached.getAdapter().getCount());
		assertEquals("决赛 第一局", text(cached, 0, R.id.cache_title_name));
		assertEquals("决赛 第二局", text(cached, 1, R.id.cache_title_name));

		// Tapping the same row again now offers the had_cached button, which plays the local
		// playlist instead of downloading.
		videos.performItemClick(null, 0, 0);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.had_cached), choice.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent play = TestSupport.waitFor(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("file://" + dl + "1201/1201.m3u8", play.getStringExtra("intent_string"));

		// An address of unknown type is refused, not queued.
		new DownloadTask(app, 1203, "x", 12, "TI4", MEDIA + "1203.flv").start();
		TestSupport.waitFor(() -> app.getString(R.string.res_fail).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		// 0 means no row was stored for 1203.
		assertEquals(0, db().getVideoStatus(1203));
	}

	/** C2: the downloading tab shows the running row; a tap pauses it (nothing more is fetched), another tap resumes it to the end. */
	@Test
	public void tapPausesAndResumesDownload() throws Exception {
		CacheActivity activity = open(1);
		new DownloadTask(app, 1301, "慢速视频", 13, "DAC", MEDIA + "1301.m3u8").start();
		// The running status is reached before the tab is switched away and back, and the list is
		// read only after that.
		TestSupport.waitFor(() -> statusIs(1301, 4));
		activity.findViewById(R.id.cached_title).performClick();
		activity.findViewById(R.id.caching_title).performClick();
		ListView list = (ListView) activity.findViewById(R.id.caching_list);
		assertEquals("慢速视频", text(list, 0, R.id.cache_title));
		// Waits for the first segment request so the pause lands on a download that has already
		// begun fetching.
		TestSupport.waitFor(() -> server.requests("/media/1301_0.ts").isEmpty() ? null : true);

		list.performItemClick(null, 0, 0);
		assertEquals(2, db().getVideoStatus(1301));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(R.drawable.pause, shadowOf(((android.widget.ImageView) row.findViewById(R.id.cache_stat)).getDrawable()).getCreatedFromResId());
		// The first sleep lets a request already under way finish; the following second must then
		// add no requests for this video's segments.
		Thread.sleep(2000);
		int fetched = server.requests("/media/1301_").size();
		Thread.sleep(1000);
		assertEquals(fetched, server.requests("/media/1301_").size());
		assertEquals(2, db().getVideoStatus(1301));

		list.performItemClick(null, 0, 0);
		TestSupport.waitFor(() -> server.requests("/media/1301_5.ts").isEmpty() ? null : true);
		TestSupport.waitFor(() -> statusIs(1301, 1));
		// Segments 0 through 5 make six .ts files once the resumed download ends.
		assertEquals(6, new File(dl + "1301").list((d, n) -> n.endsWith(".ts")).length);
	}

	/** C2: in edit mode a selected paused row starts again, and selected once more, pauses. */
	@Test
	public void selectedRowsStartAndPause() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		// The row is stored paused (status 2) as an mp4 (type 2) while the network is mobile.
		db().insertVideo(1202, "决赛 第二局", MEDIA + "1202.mp4", 12, "TI4", 30005, 2, 2);
		CacheActivity activity = open(1);
		ListView list = (ListView) activity.findViewById(R.id.caching_list);
		activity.findViewById(R.id.edit_cache).performClick();
		list.performItemClick(null, 0, 0);
		activity.findViewById(R.id.start_video).performClick();
		// On the mobile network a started row reads back as 3 straight after the click.
		assertEquals(3, db().getVideoStatus(1202));
		list.performItemClick(null, 0, 0);
		activity.findViewById(R.id.pause_video).performClick();
		assertEquals(2, db().getVideoStatus(1202));
	}

	/** C3: a downloaded row plays its local file; deleting the selected row removes it and its file. */
	@Test
	public void downloadedRowPlaysAndDeletes() throws Exception {
		cached(1201, "决赛 第一局", 1);
		cached(1202, "决赛 第二局", 2);
		CacheActivity activity = open(0);
		ListView list = (ListView) activity.findViewById(R.id.cached_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("3.0M", text(list, 1, R.id.cache_size));

		// Position 1 is the mp4 row; its tap plays the file directly with a stat extra of 1.
		list.performItemClick(null, 1, 1);
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("file://" + dl + "1202.mp4", play.getStringExtra("intent_string"));
		assertEquals(1, play.getIntExtra("stat", 0));
		// The play_list preference must end up holding an entry with id 1202.
		TestSupport.waitFor(() -> app.getSharedPreferences("history", 0).getString("play_list", "").contains("\"id\":1202,") ? true : null);

		activity.findViewById(R.id.edit_cache).performClick();
		list.performItemClick(null, 0, 0);
		activity.findViewById(R.id.delete_cached).performClick();
		// Deleting the m3u8 row removes its whole folder and its row, and leaves the other video's
		// file in place.
		assertFalse(new File(dl + "1201").exists());
		assertTrue(new File(dl + "1202.mp4").exists());
		assertEquals(0, db().getVideoStatus(1201));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("决赛 第二局", text(list, 0, R.id.cache_title_name));
	}

	/** C2: a download's end, reported to the screen's handler after the screen is closed and gone, is dropped. */
	@Test
	public void downloadEndAfterScreenIsGoneIsDropped() throws Exception {
		ActivityController<CacheActivity> screen = Robolectric.buildActivity(CacheActivity.class).setup();
		// The handler is taken before the screen is torn down, so it outlives the activity it was
		// made for.
		CacheHandler handler = CacheActivity.uiHandler;
		WeakReference<CacheActivity> gone = new WeakReference<CacheActivity>(screen.get());
		screen.pause().stop().destroy();
		screen = null;
		// Waits until the activity is garbage collected; the test passes if handling message 1
		// afterwards throws nothing.
		TestSupport.waitUntilCollected(gone);
		handler.sendEmptyMessage(1);
		ShadowLooper.idleMainLooper();
	}

	/** C4: edit mode with select all, a tap to unselect one, delete (only the selected go), select none, leave. */
	@Test
	public void editModeSelectAllNoneAndLeave() throws Exception {
		cached(1, "一", 2);
		cached(2, "二", 2);
		cached(3, "三", 2);
		CacheActivity activity = open(0);
		ListView list = (ListView) activity.findViewById(R.id.cached_list);
		Button all = (Button) activity.findViewById(R.id.check_cached_video);
		activity.findViewById(R.id.edit_cache).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.cached_opt).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.checked_stat_left).getVisibility());

		// Select all is pressed, then tapping row 0 takes video 1 out of the selection, so delete
		// removes only 2 and 3.
		all.performClick();
		assertEquals(app.getString(R.string.all_check_no), all.getText().toString());
		list.performItemClick(null, 0, 0);
		activity.findViewById(R.id.delete_cached).performClick();
		ArrayList left = db().queryVideos(" where status=1");
		assertEquals(1, left.size());
		assertEquals(1, ((Map) left.get(0)).get("vid"));
		assertTrue(new File(dl + "1.mp4").exists());
		assertFalse(new File(dl + "2.mp4").exists());

		// A second press, with the button reading all_check_no, clears the selection and turns the
		// label back.
		all.performClick();
		assertEquals(app.getString(R.string.all_check), all.getText().toString());
		assertTrue(CacheActivity.checkedCachedIndexes.isEmpty());
		activity.findViewById(R.id.finish_cache).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.cached_opt).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_cache).getVisibility());
		// Leaving edit mode also leaves the ListView with no checked items.
		assertEquals(0, list.getCheckedItemCount());
	}

	/** C1: an mp4 whose file cannot be made at first (a folder is in its way) downloads whole once it can, and its size as stored stays. */
	@Test
	public void mp4FileFailureRetriesToTheEnd() throws Exception {
		db().insertVideo(1202, "决赛 第二局", MEDIA + "1202.mp4", 12, "TI4", 30005, 3, 2);
		File blocked = new File(dl + "1202.mp4");
		// A folder sitting at the mp4 path keeps the file from being created while the download
		// runs at status 4.
		blocked.mkdirs();
		DownloadManager.getInstance(app).start();
		TestSupport.waitFor(() -> statusIs(1202, 4));
		Thread.sleep(300);
		// Removing the folder after 300 ms lets a later attempt create the file and finish.
		blocked.delete();
		TestSupport.waitFor(() -> statusIs(1202, 1));
		// The extra wait gives any late write a chance to change csize before it is checked.
		Thread.sleep(1500);
		assertEquals(30005, ((Map) db().queryVideos(" where vid=1202").get(0)).get("csize"));
		assertArrayEquals(fetch(MEDIA + "1202.mp4"), Files.readAllBytes(blocked.toPath()));
	}

	/** C5: a queued download waits on the mobile network and starts when the connection changes to Wi-Fi. */
	@Test
	public void connectivityChangeRestartsDownloads() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		db().insertVideo(1202, "决赛 第二局", MEDIA + "1202.mp4", 12, "TI4", 30005, 3, 2);
		DownloadManager.getInstance(app).start();
		// After 300 ms on the mobile network the queued row is still waiting at 3.
		Thread.sleep(300);
		assertEquals(3, db().getVideoStatus(1202));

		network(ConnectivityManager.TYPE_WIFI);
		// The connectivity broadcast is sent after the network has switched to Wi-Fi, and the
		// download then runs to the end.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestSupport.waitFor(() -> statusIs(1202, 1));
		// The finished file's length equals the size stored for the row, 30005 bytes.
		assertEquals(30005, new File(dl + "1202.mp4").length());
	}

	/** C5: a download that runs when the connection changes goes back to waiting and on to the end. */
	@Test
	public void connectivityChangeResumesRunningDownload() throws Exception {
		new DownloadTask(app, 1301, "慢速视频", 13, "DAC", MEDIA + "1301.m3u8").start();
		TestSupport.waitFor(() -> server.requests("/media/1301_0.ts").isEmpty() ? null : true);
		// The broadcast arrives mid-download, after segment 0 was requested; requests up to
		// segment 3 and the finished status must still follow.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestSupport.waitFor(() -> server.requests("/media/1301_3.ts").isEmpty() ? null : true);
		TestSupport.waitFor(() -> statusIs(1301, 1));
		assertEquals(6, new File(dl + "1301").list((d, n) -> n.endsWith(".ts")).length);
	}

	/** C6: the cache folder screen, opened from the settings, browses folders and saves the chosen one as setting.downPath. */
	@Test
	public void cacheFolderIsBrowsedAndSaved() throws Exception {
		File root = new File(app.getFilesDir(), "store");
		// Builds store/a/inner and store/b and points downPath at store, so the screen opens
		// listing a and b.
		new File(root, "a/inner").mkdirs();
		new File(root, "b").mkdirs();
		app.getSharedPreferences("setting", 0).edit().putString("downPath", root.getAbsolutePath()).commit();
		Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.setting_cache_path).performClick();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(SetCachePathActivity.class.getName(), open.getComponent().getClassName());
		SetCachePathActivity activity = Robolectric.buildActivity(SetCachePathActivity.class, open).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.cache_path_list);
		assertEquals("[上一级, a, b]", activity.entries.toString());

		// Position 0 is the entry to the parent folder: tapping 1 enters a, tapping 0 goes back to
		// store, and tapping 2 then enters b.
		list.performItemClick(null, 1, 1);
		assertEquals("[上一级, inner]", activity.entries.toString());
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 2);
		assertEquals(root.getAbsolutePath() + "/b", ((TextView) activity.findViewById(R.id.cache_path_current)).getText().toString());
		activity.findViewById(R.id.cache_path_save).performClick();
		assertEquals(root.getAbsolutePath() + "/b", app.getSharedPreferences("setting", 0).getString("downPath", ""));
		// The download path is the saved folder plus dota2vad/cache/vid/ with a trailing slash.
		assertEquals(root.getAbsolutePath() + "/b/dota2vad/cache/vid/", AppUtils.getDownloadPath(app, "cache/vid"));
		assertTrue(activity.isFinishing());
	}
}
