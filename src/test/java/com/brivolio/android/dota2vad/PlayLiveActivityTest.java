/*
 * Runs the live player screen against a stub server loaded from play.json and checks its
 * announcement, comment paging, posting, buffering hint and swipe volume. Every test builds the
 * screen through open(), which refills LiveActivity's static channel list and sends the extras the
 * list itself sends. The tests then drive the screen with clicks, editor actions, scroll callbacks
 * or raw touch events. Because the app answers on its own threads, each check polls through
 * TestSupport.waitFor while the main looper runs.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import stubserver.StubServer;

/** P10 live play */
@RunWith(RobolectricTestRunner.class)
public class PlayLiveActivityTest {

	StubServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		// A fresh server per test, so the data one test changes through server.data does not reach
		// the next.
		server = StubServer.start();
		server.load(new File("src/test/resources/data/play.json"));
		app = RuntimeEnvironment.getApplication();
	}

	/** The live player on the first of two channels, as the live list opens it. */
	private PlayLiveActivity open() {
		// LiveActivity.list is static and outlives a test, so without this clear the rows of an
		// earlier test would stay and the count of two other channels would fail.
		LiveActivity.list.clear();
		for (String[] channel : new String[][] { { "31", "决赛直播" }, { "32", "解说回放" } }) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("id", channel[0]);
			row.put("title", channel[1]);
			row.put("content", "今晚：决赛");
			// The list holds the URL encoded; the first test expects the video path decoded, so
			// the screen has to decode intent_string before it plays it.
			row.put("url", URLEncoder.encode("http://videos.example/live/" + channel[0] + ".m3u8", StandardCharsets.UTF_8));
			LiveActivity.list.add(row);
		}
		Intent intent = new Intent(app, PlayLiveActivity.class).putExtra("intent_string", LiveActivity.list.get(0).get("url"))
				.putExtra("vid", 31).putExtra("name", "决赛直播").putExtra("content", "今晚：决赛").putExtra("sid", -2);
		return Robolectric.buildActivity(PlayLiveActivity.class, intent).setup().get();
	}

	/** P10: a channel plays with its announcement, comments and the other channels; a stall shows the buffering hint; a post is listed. */
	@Test
	public void liveChannelPlaysWithCommentsAndPost() throws Exception {
		PlayLiveActivity activity = open();
		// The expected text differs from the content extra by a leading space and a line break
		// after the full-width colon, so the screen reformats the announcement rather than copying
		// it.
		assertEquals(" 今晚：\n决赛", ((TextView) activity.findViewById(R.id.play_yg)).getText().toString());
		ListView comments = activity.findViewById(R.id.play_pl_list);
		// waitFor only stops on a non-null value, hence true-or-null; the one comment is what
		// play.json already holds.
		TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1 ? true : null);
		// Both channels are counted, including the one that is playing.
		assertEquals(2, ((ListView) activity.findViewById(R.id.play_xj_list)).getAdapter().getCount());

		VideoView video = activity.findViewById(R.id.video_view);
		assertEquals("http://videos.example/live/31.m3u8", shadowOf(video).getVideoPath());
		video.seekTo(5000);
		TestSupport.waitFor(() -> activity.findViewById(R.id.play_cache_info).getVisibility() == View.VISIBLE ? true : null);
		assertEquals(View.GONE, activity.findViewById(R.id.play_pre_info).getVisibility());

		activity.findViewById(R.id.play_h_plimg).performClick();
		EditText input = activity.findViewById(R.id.pl_shu_et);
		input.setText("加油");
		// The post is sent from the keyboard's send action, not from a button.
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		TestSupport.waitFor(() -> comments.getAdapter().getCount() == 2 ? true : null);
		// The new post is at index 0, so the list runs newest first.
		assertEquals("加油", ((ItemInfo) activity.commentItems.get(0)).getComment());
		assertEquals(1, server.requests("POST api.example/bin/app_comment_create_live.php").size());
	}

	/** P10: 22 comments come as a first page of 20, floors 22 down to 3, then, scrolled to the end, the last two; no page twice. */
	@Test
	public void liveCommentsArePagedWithFloors() throws Exception {
		// Appending 21 comments to the one already stored gives 22; the stored one, being the
		// oldest, becomes floor 1.
		org.json.JSONArray comments = server.data.getJSONObject("comments").getJSONArray("42:31");
		for (int i = 2; i <= 22; i++) {
			comments.put(new org.json.JSONObject().put("nickname", "观众").put("time", "07-21 20:00").put("comment", "第" + i + "条"));
		}
		PlayLiveActivity activity = open();
		ListView list = activity.findViewById(R.id.play_pl_list);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20 ? true : null);
		// Floors count down from the total: index 0 is 22 - 0 = 22 and index 19 is 22 - 19 = 3.
		assertEquals("22楼", floor(list, 0));
		assertEquals("3楼", floor(list, 19));

		// Measured and laid out tall enough for all 20 rows, so the last row is visible and the
		// idle scroll state below reads as having reached the end.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
		// The listener is called directly, since no real scroll happens here.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 22 ? true : null);
		// The second page brings the two oldest: index 21 is 22 - 21 = floor 1.
		assertEquals("1楼", floor(list, 21));
		assertEquals("直播开始了吗", ((ItemInfo) activity.commentItems.get(21)).getComment());
	}

	/** P10: a left-half swipe up in landscape raises the volume from where it began, also when it begins within 500 ms of the last. */
	@Test
	public void swipeRaisesVolumeFromItsStart() throws Exception {
		// Set before open() so the screen is built in landscape, where the swipe applies.
		RuntimeEnvironment.setQualifiers("+land");
		PlayLiveActivity activity = open();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// A quarter of the width lies in the left half, the side that changes volume.
		int x = activity.getWindowManager().getDefaultDisplay().getWidth() / 4;
		int h = activity.getWindowManager().getDefaultDisplay().getHeight();
		// 7/30 of the height is 3.5 of 15 steps, 3/30 is 1.5.
		long t = SystemClock.uptimeMillis();
		touch(activity, t, MotionEvent.ACTION_DOWN, x, h - 10);
		touch(activity, t + 50, MotionEvent.ACTION_MOVE, x, h - 10 - h * 7 / 30);
		touch(activity, t + 100, MotionEvent.ACTION_UP, x, h - 10 - h * 7 / 30);
		// 5 plus 3.5 steps, cut to a whole step, gives 8.
		assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Only 200 ms pass, so the next gesture starts within 500 ms of the last one.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		t = SystemClock.uptimeMillis();
		touch(activity, t, MotionEvent.ACTION_DOWN, x, h - 10);
		touch(activity, t + 50, MotionEvent.ACTION_MOVE, x, h - 10 - h * 3 / 30);
		// The second swipe counts from 8, the volume at its start: 8 plus 1.5 steps cut to 1 gives
		// 9.
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// Still one gesture, so the move is again measured from the down point and from 8: 8 plus
		// 3.5 cut to 3 gives 11, not 9 plus 3.
		touch(activity, t + 600, MotionEvent.ACTION_MOVE, x, h - 10 - h * 7 / 30);
		assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	private static void touch(PlayLiveActivity activity, long time, int action, int x, int y) {
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	/**
	 * getView with no row to reuse binds a fresh row, so the floor can be read at any position,
	 * laid out or not.
	 */
	private static String floor(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.lc)).getText().toString();
	}
}
