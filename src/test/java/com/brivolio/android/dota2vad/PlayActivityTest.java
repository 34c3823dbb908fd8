/*
 * Exercises the video home and PlayActivity against a stub server loaded with play.json. It covers
 * ad loading and pre-roll ads, playback and the saved position, gestures and controller buttons,
 * the side panel, comments, rating, network changes and error reporting. setUp clears
 * VideoActivity's static ad and row lists and the ad_manager table, so every test starts with no
 * ads. It also points downloads at a folder under the app's files directory with Wi-Fi active.
 * Each activity opened through open, or added to opened, is paused, stopped and destroyed in
 * tearDown, so its listeners and timers do not reach the next test.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import stubserver.StubServer;

/** A6 and P1-P9: the ads, the player and what surrounds it */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	StubServer server;
	Application app;
	/**
	 * Every controller added here is closed in tearDown.
	 */
	final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.load(new File("src/test/resources/data/play.json"));
		app = RuntimeEnvironment.getApplication();
		File dir = new File(app.getFilesDir(), "sd");
		// adFile resolves under this downPath through AppUtils.getDownloadPath.
		app.getSharedPreferences("setting", 0).edit().putString("downPath", dir.getPath()).commit();
		VideoActivity.adItems.clear();
		VideoActivity.imageAdItems.clear();
		VideoActivity.videoRows.clear();
		// A null where clause deletes every row, so no ad record from an earlier test remains.
		AdDatabaseHelper.getInstance(app).getWritableDatabase().delete("ad_manager", null, null);
		network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void tearDown() {
		for (ActivityController<?> controller : opened) {
			// Runs the lifecycle down in order; a controller that a test already destroyed must be
			// removed from the list first.
			controller.pause().stop().destroy();
		}
	}

	/** A6: the video home fetches the ad list and, on Wi-Fi, saves each ad's file under AdVideo. */
	@Test
	public void videoHomeLoadsAdsAndTheirFiles() throws Exception {
		opened.add(Robolectric.buildActivity(VideoActivity.class).setup());
		// Both files must exist, since on Wi-Fi the home saves the video ad and the image ad
		// alike.
		TestSupport.waitFor(() -> adFile("ad101.mp4").exists() && adFile("ad102.jpg").exists() ? true : null);
		assertEquals(2, VideoActivity.adItems.size());
		// The image ad also appears on its own in imageAdItems, with its link in objUrl.
		VideoAd image = (VideoAd) VideoActivity.imageAdItems.get(0);
		assertEquals("ad102", image.getAdId());
		assertEquals("http://video-site.example/promo/ad102", image.getObjUrl());
	}

	/** P1: the chosen address plays with title and plays shown, from the saved position, also after pause and resume. */
	@Test
	public void playsChosenVideoFromSavedPosition() throws Exception {
		// The position is keyed by the vid as text, here 120 for 1201.
		app.getSharedPreferences("play_position", 0).edit().putInt("1201", 120).commit();
		ActivityController<PlayActivity> controller = open(1201, "http://videos.example/m/1201.mp4");
		PlayActivity activity = controller.get();
		TestSupport.waitFor(() -> activity.videoView.isPlaying() ? true : null);
		assertEquals("决赛 第一局", text(activity, R.id.play_title_name));
		assertEquals("5310", text(activity, R.id.play_eye));
		assertEquals(View.GONE, activity.findViewById(R.id.play_pre_info).getVisibility());
		assertEquals(120, activity.videoView.getCurrentPosition());

		activity.videoView.seekTo(200);
		// Pause stores the current position of 200, and resume seeks back to it.
		controller.pause().resume();
		TestSupport.waitFor(() -> activity.videoView.isPlaying() ? true : null);
		assertEquals(200, app.getSharedPreferences("play_position", 0).getInt("1201", 0));
		assertEquals(200, activity.videoView.getCurrentPosition());
	}

	/** P1: an .html address opens PlayWebActivity and an .htm address BrowerActivity. */
	@Test
	public void webAddressesOpenWebScreens() throws Exception {
		// An .html address finishes the player and passes the address as message, while an .htm
		// address passes it as url.
		assertTrue(open(1201, "http://video-site.example/p/1.html").get().isFinishing());
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://video-site.example/p/1.html", web.getStringExtra("message"));
		open(1201, "http://video-site.example/bbs/2.htm");
		Intent browser = shadowOf(app).getNextStartedActivity();
		assertEquals(BrowerActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("http://video-site.example/bbs/2.htm", browser.getStringExtra("url"));
	}

	/** P2: a video ad plays first, can be skipped after 7 s, then the video plays; an ad shows twice a day at most. */
	@Test
	public void videoAdSkipsAfterSevenSecondsTwiceADay() throws Exception {
		// An empty image URL with a video URL makes this a video ad; its file is written first so
		// the ad finds it under AdVideo.
		VideoActivity.adItems.add(ad("ad101", "", "http://ads.example/ad/files/ad101.mp4"));
		write(adFile("ad101.mp4"));
		PlayActivity activity = open(1201, "http://videos.example/m/1201.mp4").get();
		assertTrue(activity.adIsVideo);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.play_ad_layout).getVisibility());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// At 3 seconds the skip area is not yet clickable.
		assertFalse(activity.adTimeLayout.isClickable());
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		// At 7 seconds in total, the button shows the skip label.
		assertEquals("跳    过", activity.adButton.getText().toString());
		activity.adTimeLayout.performClick();
		TestSupport.waitFor(() -> activity.videoView.isPlaying() && !activity.adIsVideo ? true : null);
		assertEquals(View.GONE, activity.findViewById(R.id.play_ad_layout).getVisibility());

		// The second open today still gets the ad and the third does not, which makes two per day
		// counting the first.
		assertTrue(open(1201, "http://videos.example/m/1201.mp4").get().adIsVideo);
		assertFalse(open(1201, "http://videos.example/m/1201.mp4").get().adIsVideo);
	}

	/** P2: an image ad shows for 7 s, a tap opens its link, then the video starts. */
	@Test
	public void imageAdShowsSevenSecondsAndOpensLink() throws Exception {
		VideoActivity.adItems.add(ad("ad102", "http://ads.example/ad/files/ad102.jpg", ""));
		write(adFile("ad102.jpg"));
		PlayActivity activity = open(1201, "http://videos.example/m/1201.mp4").get();
		assertEquals(View.VISIBLE, activity.preImage.getVisibility());
		// Tapping the image starts a view intent on the ad's link.
		activity.preImage.performClick();
		Intent link = shadowOf(app).getNextStartedActivity();
		assertEquals("http://video-site.example/promo/ad102", link.getDataString());
		// After 7 seconds the ad layout hides by itself.
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertEquals(View.GONE, activity.findViewById(R.id.play_ad_layout).getVisibility());
		TestSupport.waitFor(() -> activity.videoView.isPlaying() ? true : null);
	}

	/** P3: pausing with the controller shows an image ad. */
	@Test
	public void pauseShowsImageAd() throws Exception {
		VideoActivity.imageAdItems.add(ad("ad102", "http://ads.example/ad/files/ad102.jpg", ""));
		write(adFile("ad102.jpg"));
		PlayActivity activity = open(1201, "http://videos.example/m/1201.mp4").get();
		// With no pre-roll ad the video plays at once and the ad is not closeable.
		TestSupport.waitFor(() -> activity.videoView.isPlaying() && !activity.adCloseable ? true : null);
		assertEquals(View.GONE, activity.findViewById(R.id.play_ad_layout).getVisibility());
		// The controller's second child pauses, and the pause brings up the image ad.
		activity.mediaController.getChildAt(1).performClick();
		TestSupport.waitFor(() -> activity.findViewById(R.id.play_ad_layout).getVisibility() == View.VISIBLE ? true : null);
		assertEquals(View.VISIBLE, activity.preImage.getVisibility());
	}

	/** P4: a right-half swipe up in landscape raises the volume (past 15 on a device with 30 steps), the controller seeks ±30, the lock hides it and turns landscape. */
	@Test
	public void controlsSwipeSeekAndLock() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The stream has 30 steps and starts at 20.
		shadowOf(audio).setStreamMaxVolume(30);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0);
		ActivityController<PlayActivity> controller = open(1201, "http://videos.example/m/1201.mp4");
		PlayActivity activity = controller.get();
		TestSupport.waitFor(() -> activity.videoView.isPlaying() ? true : null);
		// The new qualifiers take effect only when configurationChange delivers them; in landscape
		// the bottom bar hides.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertEquals(View.GONE, activity.findViewById(R.id.videobtm).getVisibility());
		// Three quarters of the width lies in the right half, where a vertical swipe controls the
		// volume.
		int x = activity.getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
		int before = activity.volumePercent;
		long now = SystemClock.uptimeMillis();
		activity.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 150, 0));
		// A 100-pixel move up raises volumePercent by exactly one.
		activity.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 50, 0));
		assertEquals(before + 1, activity.volumePercent);
		assertEquals((before + 1) + "%", text(activity, R.id.play_center_text));
		// The level is percent times max over 100 with integer division, so one percent step may
		// leave it unchanged; 67 percent of 30, for example, gives 20.
		assertEquals((before + 1) * activity.maxVolume / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		for (int y = 40; y >= 20; y -= 10) {
			// Three more 10-pixel moves up, at y 40, 30 and 20, push the level to 21.
			activity.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100 - y, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		assertEquals(21, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		activity.mediaController.getChildAt(2).performClick();
		// The third child seeks forward 30 from 0 and the first seeks back to 0.
		assertEquals(30, activity.videoView.getCurrentPosition());
		activity.mediaController.getChildAt(0).performClick();
		assertEquals(0, activity.videoView.getCurrentPosition());
		activity.findViewById(R.id.play_lock_open).performClick();
		ShadowLooper.idleMainLooper();
		// Locking hides the controller and holds the requested orientation at landscape.
		assertEquals(View.INVISIBLE, activity.mediaController.getVisibility());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		activity.findViewById(R.id.play_lock_close).performClick();
		assertEquals(View.VISIBLE, activity.mediaController.getVisibility());
	}

	/** P4: closing the player lets go of the orientation sensor that turns it. */
	@Test
	public void closingReleasesOrientationSensor() throws Exception {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The player can only register for orientation if an accelerometer exists, so one is added
		// before opening.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<PlayActivity> controller = open(1201, "http://videos.example/m/1201.mp4");
		assertEquals(1, shadowOf(sensors).getListeners().size());
		// The controller is taken out of opened so tearDown does not destroy it a second time.
		opened.remove(controller);
		controller.pause().stop().destroy();
		assertEquals(0, shadowOf(sensors).getListeners().size());
	}

	/** P5: the side panel shows comments, offers quality and download, and lists the season (a tap plays another, as does a 选集 row). */
	@Test
	public void sidePanelCommentsQualitiesAndSeason() throws Exception {
		opened.add(Robolectric.buildActivity(VideoActivity.class).setup());
		// The season panel lists the rows loaded by the video home, so two rows must be there
		// first.
		TestSupport.waitFor(() -> VideoActivity.videoRows.size() == 2 ? true : null);
		PlayActivity activity = open(1201, "http://videos.example/m/1201.mp4").get();
		activity.findViewById(R.id.show_comment).performClick();
		ListView comments = activity.findViewById(R.id.comment_list_view);
		TestSupport.waitFor(() -> comments.getAdapter() != null ? true : null);
		// Comment adapter items are maps keyed by comment, with the newest first.
		assertEquals("第三条", ((java.util.Map<?, ?>) comments.getAdapter().getItem(0)).get("comment"));

		activity.findViewById(R.id.hide_setting).performClick();
		// The super quality option hides because addr_super is empty.
		assertEquals(View.GONE, activity.findViewById(R.id.video_super).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.withDown).getVisibility());
		activity.findViewById(R.id.video_high).performClick();
		Intent high = shadowOf(app).getNextStartedActivity();
		// Choosing high quality restarts with the addr_high address and a videoQualit of 1.
		assertEquals("http://videos.example/m/1201h.mp4", high.getStringExtra("intent_string"));
		assertEquals(1, high.getIntExtra("videoQualit", 0));

		activity.findViewById(R.id.hide_video).performClick();
		ListView videos = activity.findViewById(R.id.video_content);
		TestSupport.waitFor(() -> videos.getVisibility() == View.VISIBLE ? true : null);
		assertEquals(2, videos.getAdapter().getCount());
		// The second season row starts vid 1202 with its own address.
		shadowOf(videos).performItemClick(1);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(1202, next.getIntExtra("vid", 0));
		assertEquals("http://videos.example/m/1202.mp4", next.getStringExtra("addr"));

		ListView episodes = activity.findViewById(R.id.play_xj_list);
		// Clicks position 1 with id 1 and no view, which starts the next episode by its vid and
		// name.
		episodes.performItemClick(null, 1, 1);
		Intent episode = shadowOf(app).getNextStartedActivity();
		assertEquals(1202, episode.getIntExtra("vid", 0));
		assertEquals("决赛 第二局", episode.getStringExtra("name"));
	}

	/** P6: the portrait list shows the comments newest first, floors counted down from the total; a posted comment is listed after the reload. */
	@Test
	public void commentsListAndPost() throws Exception {
		PlayActivity activity = open(1201, "http://videos.example/m/1201.mp4").get();
		ListView list = activity.findViewById(R.id.play_pl_list);
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3 ? true : null);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("第三条", ((TextView) first.findViewById(R.id.comtext)).getText().toString());
		// Floors count down from the total of 3, so the newest comment is floor 3.
		assertEquals("3楼", ((TextView) first.findViewById(R.id.lc)).getText().toString());

		activity.findViewById(R.id.play_h_plimg).performClick();
		((EditText) activity.findViewById(R.id.pl_shu_et)).setText("好比赛");
		activity.findViewById(R.id.play_fb).performClick();
		// The post reloads the list, which then holds 4 comments.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 4 ? true : null);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		assertEquals("好比赛", ((ItemInfo) activity.commentItems.get(0)).getComment());
	}

	/** P7: the rating is sent and thanked. */
	@Test
	public void ratingIsSent() throws Exception {
		PlayActivity activity = open(1201, "http://videos.example/m/1201.mp4").get();
		activity.findViewById(R.id.show_setting).performClick();
		((RatingBar) activity.findViewById(R.id.play_ratingbar)).setRating(4);
		activity.findViewById(R.id.submit_ratingbar).performClick();
		TestSupport.waitFor(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		// The rating of 4 reaches the server as score=4 for vid 1201, exactly once.
		assertEquals(1, server.requests("/setVideoScore/dota2video/?vid=1201&score=4").size());
	}

	/** P8: losing the network, or mobile data without permission, pauses the video. */
	@Test
	public void networkChangePauses() throws Exception {
		PlayActivity activity = open(1201, "http://videos.example/m/1201.mp4").get();
		TestSupport.waitFor(() -> activity.videoView.isPlaying() ? true : null);
		// Switching to mobile data changes only the shadow, so the broadcast has to be sent by
		// hand.
		network(ConnectivityManager.TYPE_MOBILE);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertFalse(activity.videoView.isPlaying());
		// Mobile play is not allowed here, so the video pauses and the matching toast shows.
		assertEquals(app.getString(R.string.set_mobile_no_play_online), ShadowToast.getTextOfLatestToast());
	}

	/** P9: a playback error is reported and the player closes. */
	@Test
	public void playbackErrorIsReported() throws Exception {
		// A file address with no file behind it makes playback fail.
		PlayActivity activity = open(1299, "file:///nowhere/1299.mp4").get();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		// The error report carries channel 3 and the failing vid.
		TestSupport.waitFor(() -> server.requests("/reportVideoError/dota2video/?channel=3&vid=1299").size() == 1 ? true : null);
	}

	ActivityController<PlayActivity> open(int vid, String url) throws Exception {
		// The addresses travel URL-encoded, and addr_super is empty, so the super quality option
		// stays hidden.
		Intent intent = new Intent(app, PlayActivity.class).putExtra("intent_string", URLEncoder.encode(url, "utf-8"))
				.putExtra("stat", 0).putExtra("vid", vid).putExtra("sid", 12).putExtra("name", "决赛 第一局")
				.putExtra("season_name", "决赛").putExtra("pf", "4").putExtra("playnum", "5310").putExtra("videoQualit", 0)
				.putExtra("addr", URLEncoder.encode(url, "utf-8"))
				.putExtra("addr_high", URLEncoder.encode("http://videos.example/m/1201h.mp4", "utf-8")).putExtra("addr_super", "");
		// setup runs the activity through create, start and resume before the controller is
		// tracked for tearDown.
		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
		opened.add(controller);
		return controller;
	}

	/**
	 * Whichever URL is empty decides the ad's kind, and the link ends in the ad id, so ad102 links
	 * to a path ending in ad102.
	 */
	static VideoAd ad(String id, String image, String video) {
		VideoAd item = new VideoAd();
		item.setAdId(id);
		item.setImageUrl(image);
		item.setVideoUrl(video);
		item.setObjUrl("http://video-site.example/promo/" + id);
		return item;
	}

	File adFile(String name) {
		// The path is only right once setUp has set downPath.
		return new File(AppUtils.getDownloadPath(app, "AdVideo/" + name));
	}

	static void write(File file) throws Exception {
		// Parent folders are created first, since AdVideo may not exist yet.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
	}

	void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Sets the active network to connected for the given type but sends no broadcast; callers
		// send CONNECTIVITY_ACTION themselves.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED));
	}

	static String text(android.app.Activity activity, int id) {
		// Reads the text of a TextView by id, and fails with a ClassCastException for any other
		// view.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
