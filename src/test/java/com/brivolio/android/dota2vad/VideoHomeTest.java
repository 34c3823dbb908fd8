/*
 * Drives VideoActivity and SearchActivity under Robolectric against a StubServer loaded from
 * home.json. It checks the season list and its video list, the play-choice dialog, and the search
 * panel with its results. Before each test, setUp starts the server, marks the first boot of the
 * current version code as done, turns on "network_setting" and reports external storage as
 * mounted. Each test then builds a fresh activity and waits with TestSupport.waitFor for
 * background loads to reach the adapters. Activities started by clicks are not launched; the test
 * reads them back from the shadow application in the order they were started.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import stubserver.StubServer;

/** H3 seasons and videos, H4 episode choice, H7 search */
@RunWith(RobolectricTestRunner.class)
public class VideoHomeTest {
	/**
	 * Restarted for every test; its request log is queried below, for example how many times
	 * /getSeasonList/ was called.
	 */
	StubServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.load(new File("src/test/resources/data/home.json"));
		app = RuntimeEnvironment.getApplication();
		// The first-boot key ends with the version code, so only the installed version's
		// first-boot path is skipped; commit writes synchronously, so an activity built right
		// after already sees both flags.
		app.getSharedPreferences("setting", 0).edit().putBoolean("first_boot_" + AppUtils.getVersionCode(app), false)
				.putBoolean("network_setting", true).commit();
		// Storage is reported mounted because the search test waits for a file under
		// AppUtils.getDownloadPath(app, "data").
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Items in both lists are Object arrays, and index 1 holds the shown title; the history test
	 * also reads index 3, which holds the second number given to PlayHistoryWriter (11). An item
	 * of any other type throws ClassCastException here.
	 */
	private static String row(ListView list, int position) {
		return ((Object[]) list.getAdapter().getItem(position))[1].toString();
	}

	/** H3: seasons from the server under the history row, the first season's videos, a season tap, history, refresh. */
	@Test
	public void seasonsVideosHistoryAndRefresh() throws Exception {
		// Runs directly on the test thread before the activity exists, so one history entry is
		// stored when the season list is built.
		new PlayHistoryWriter(app, 7, 11, "旧视频 \"TI3\"", "DAC", "http://videos.example/media/7.mp4", "", "").run();
		VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
		ListView seasons = (ListView) activity.findViewById(R.id.seasonListView);
		ListView videos = (ListView) activity.findViewById(R.id.videoListView);
		// The check yields null rather than false while the list is not ready, so waitFor keeps
		// polling until the single video row is there.
		TestSupport.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1 ? true : null);
		// Three rows: the history row at position 0, then the server's seasons.
		assertEquals(3, seasons.getAdapter().getCount());
		assertEquals("最近播放历史", row(seasons, 0));
		assertEquals("TI4 决赛", row(videos, 0));

		// Position 2 is the last season; once the server answers, the list switches to that
		// season's one video.
		seasons.performItemClick(null, 2, 2);
		TestSupport.waitFor(() -> videos.getAdapter().getCount() == 1 && "DAC 影魔集锦".equals(row(videos, 0)) ? true : null);
		// Runs main-looper work scheduled up to 3 s ahead, so nothing from the season load is
		// still pending when the history row is tapped.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// Position 0 is the history row, so the list now shows the entry written by
		// PlayHistoryWriter, with the quotes inside its title kept as stored.
		seasons.performItemClick(null, 0, 0);
		assertEquals("旧视频 \"TI3\"", row(videos, 0));
		assertEquals(11, ((Object[]) videos.getAdapter().getItem(0))[3]);

		// Refresh must ask for the seasons again, taking the /getSeasonList/ count from 1 to 2.
		activity.findViewById(R.id.fresh).performClick();
		TestSupport.waitFor(() -> server.requests("/getSeasonList/").size() == 2 ? true : null);
		// The seasons are cached: a new visit shows them before the server answers.
		assertEquals(3, VideoCacheHelper.getInstance(app).getSeasons(0).size());
	}

	/** H4: a video tap offers cache, in-app and third-party play; each play writes history. */
	@Test
	public void episodeChoicePlaysAndWritesHistory() throws Exception {
		VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
		ListView videos = (ListView) activity.findViewById(R.id.videoListView);
		TestSupport.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 1 ? true : null);

		// Tapping the only video opens the choice dialog: positive caches, negative plays in the
		// app, and neutral hands the media URL to another player.
		videos.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("缓存", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs pending main-looper work, so the intent started from the click is recorded before
		// it is read.
		ShadowLooper.idleMainLooper();
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		// 0 is only the default for a missing "vid"; the extra must carry 1201, along with the
		// title and pf "4".
		assertEquals(1201, play.getIntExtra("vid", 0));
		assertEquals("TI4 决赛", play.getStringExtra("name"));
		assertEquals("4", play.getStringExtra("pf"));
		// History lands in "play_list" of the "history" preferences as JSON and not at once, hence
		// the wait; the trailing comma keeps a longer id such as 12010 from matching 1201.
		TestSupport.waitFor(() -> app.getSharedPreferences("history", 0).getString("play_list", "").contains("\"id\":1201,") ? true : null);

		// A second tap opens a new dialog, and getLatestAlertDialog returns that newer one.
		videos.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		Intent third = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, third.getAction());
		assertEquals("video/*", third.getType());
		assertEquals("http://videos.example/media/1201.mp4", third.getDataString());
	}

	/** H7: the panel's hot words, recommendations and banner dots; a hot word searches; a result plays, in the app or a third-party player; an unknown word finds nothing. */
	@Test
	public void searchPanelHotWordResultsAndHistory() throws Exception {
		VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
		// Waits until the search recommendations are saved in the search_recomm file, so the panel
		// opened next has its hot words, list and banner.
		TestSupport.waitFor(() -> new File(AppUtils.getDownloadPath(app, "data") + "search_recomm").exists() ? true : null);
		activity.findViewById(R.id.search_open).performClick();
		TextView hot = (TextView) activity.findViewById(R.id.text0);
		assertEquals("影魔", hot.getText().toString());
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.recomm_list)).getChildCount());
		// The banner is the first child of the focus_list frame.
		ViewPager banner = (ViewPager) ((FrameLayout) activity.findViewById(R.id.focus_list)).getChildAt(0);
		// Moving to page 1 must give dot 1 the feature_point_cur drawable, checked by the resource
		// id the background was created from.
		banner.setCurrentItem(1);
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.about_con);
		assertEquals(R.drawable.feature_point_cur, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());

		// The hot word only starts SearchActivity with the word as "key"; Robolectric does not
		// launch it, so the test builds it from that intent.
		hot.performClick();
		Intent search = shadowOf(app).getNextStartedActivity();
		assertEquals("影魔", search.getStringExtra("key"));
		SearchActivity results = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
		ListView list = (ListView) results.findViewById(R.id.list);
		// The list becomes visible only after the result arrives, so both conditions are awaited
		// together.
		TestSupport.waitFor(() -> results.searchResults.size() == 1 && list.getVisibility() == View.VISIBLE ? true : null);
		list.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(1101, play.getIntExtra("vid", 0));
		assertEquals("DAC", play.getStringExtra("season_name"));
		// The same row is tapped again, this time choosing the third-party player through the
		// neutral button.
		list.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("http://videos.example/media/1101.mp4", shadowOf(app).getNextStartedActivity().getDataString());

		// A typed word that matches nothing says so; the earlier word is in the history.
		SearchActivity typed = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// Opened without a key, SearchActivity lists earlier search words, and the word used above
		// comes first.
		assertEquals("影魔", ((ListView) typed.findViewById(R.id.list)).getAdapter().getItem(0));
		((TextView) typed.findViewById(R.id.search_con)).setText("没有的");
		((TextView) typed.findViewById(R.id.search_con)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		// An unmatched word shows the search_no_result view once the server answers.
		TestSupport.waitFor(() -> typed.findViewById(R.id.search_no_result).getVisibility() == View.VISIBLE ? true : null);
		// Search history is one string in "search_list" of "setting", each word followed by the ^!
		// separator.
		assertTrue(app.getSharedPreferences("setting", 0).getString("search_list", "").contains("没有的^!"));
	}
}
