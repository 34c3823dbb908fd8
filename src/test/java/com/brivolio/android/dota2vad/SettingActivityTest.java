/*
 * Runs the settings screen and the screens it opens against a stub server loaded from main.json.
 * The tests check the preference file, About, feedback and the update download. Screens opened
 * from settings are built through open(), which clicks a row and builds whatever activity the
 * click started. The tests read back through the "setting" preference file, the server's stored
 * data, toasts, notifications and started intents. Each network step is awaited with
 * TestSupport.waitFor.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	StubServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.load(new File("src/test/resources/data/main.json"));
		app = RuntimeEnvironment.getApplication();
	}

	/** Taps a settings row and builds the screen it opens. */
	private <T extends Activity> T open(Activity from, int row, Class<T> type) {
		// The click only records an intent in the shadow application, so the test builds the
		// screen itself from that intent, after checking the click targeted the expected class.
		from.findViewById(row).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** H12: the settings edit the setting prefs that playback and caching read, and show them again. */
	@Test
	public void settingsEditPrefs() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		CheckBox network = (CheckBox) activity.findViewById(R.id.setting_network);
		CheckBox push = (CheckBox) activity.findViewById(R.id.setting_push);
		// Checks the defaults first, so that each click below is known to change a value.
		assertFalse(network.isChecked());
		assertTrue(push.isChecked());
		assertTrue(((RadioButton) activity.findViewById(R.id.down_qualit_group_2)).isChecked());
		network.performClick();
		push.performClick();
		activity.findViewById(R.id.down_qualit_group_0).performClick();
		activity.findViewById(R.id.play_qualit_group_1).performClick();
		activity.findViewById(R.id.player_group_1).performClick();
		activity.findViewById(R.id.play_screen_group_1).performClick();

		SharedPreferences setting = app.getSharedPreferences("setting", 0);
		// Each read passes the opposite of the expected value as its default, so a key that was
		// never written fails the check.
		assertTrue(setting.getBoolean("network_setting", false));
		assertFalse(setting.getBoolean("push_setting", true));
		assertEquals(0, setting.getInt("down_qualit", 2));
		assertEquals(1, setting.getInt("play_qualit", 0));
		assertEquals(1, setting.getInt("player", 0));
		assertEquals(1, setting.getInt("play_screen", 0));
		// The cache path row shows the same folder that AppUtils.getDownloadDir gives.
		assertEquals(AppUtils.getDownloadDir(app), ((TextView) activity.findViewById(R.id.setting_cache_path)).getText().toString());

		// A second, newly built screen has to show the stored choices, which proves the screen
		// reads the prefs back.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(((CheckBox) again.findViewById(R.id.setting_network)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.play_screen_group_1)).isChecked());
	}

	/** H14: About opens from the settings and its back button closes it. */
	@Test
	public void aboutOpensAndGoesBack() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		AboutActivity about = open(settings, R.id.setting_about, AboutActivity.class);
		about.findViewById(R.id.activity_back).performClick();
		assertTrue(about.isFinishing());
	}

	/** H13: feedback posts content and contact; thanks and cleared fields, or the failure toast when refused. */
	@Test
	public void feedbackPostsAndThanks() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		FeedbackActivity feedback = open(settings, R.id.setting_feedback, FeedbackActivity.class);
		EditText content = (EditText) feedback.findViewById(R.id.feed_con);
		View submit = feedback.findViewById(R.id.feedback_submit);
		content.setText("缓存太慢");
		((EditText) feedback.findViewById(R.id.feed_concat)).setText("qq 12345");
		submit.performClick();
		// The button is disabled while the post is in flight; waiting for it to come back marks
		// the end of the request.
		assertFalse(submit.isEnabled());
		TestSupport.waitFor(() -> submit.isEnabled() ? true : null);
		assertEquals(app.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
		// The fields are cleared after a success, so the next click sends empty content.
		assertEquals("", content.getText().toString());
		JSONArray stored = server.data.getJSONArray("feedback");
		assertEquals("缓存太慢", stored.getJSONObject(0).getString("content"));
		assertEquals("qq 12345", stored.getJSONObject(0).getString("contact"));

		// Empty content is refused by the server: failure toasts, and the button comes back.
		submit.performClick();
		TestSupport.waitFor(() -> submit.isEnabled() ? true : null);
		assertTrue(ShadowToast.showedToast(app.getString(R.string.fail_feedback)));
		// Still one entry, so the empty post was not stored.
		assertEquals(1, server.data.getJSONArray("feedback").length());
	}

	/** H5: the update check offers the new version; a refused download can be tried again; the download shows its notification, then the install intent. */
	@Test
	public void updateDownloadsAndInstalls() throws Exception {
		// Set before the screen is built, so the download sees mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		UpdateInfoActivity update = open(settings, R.id.setting_update, UpdateInfoActivity.class);
		View download = update.findViewById(R.id.replease_down);
		TestSupport.waitFor(() -> download.getVisibility() == View.VISIBLE ? true : null);
		// The download button appears once the version check has answered.
		assertEquals("1.1版：新增直播", ((TextView) update.findViewById(R.id.content)).getText().toString());

		// A download the server refuses ends, and the button starts the next one (it stayed dead).
		JSONObject version = (JSONObject) server.data.remove("app_version");
		download.performClick();
		// downloadingUpdate is a static flag; the check is inverted to wait until it drops back to
		// false.
		TestSupport.waitFor(() -> UpdateInfoActivity.downloadingUpdate ? null : true);
		server.data.put("app_version", version);
		download.performClick();
		NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
		// One notification is shown for the download that is now running.
		assertEquals(1, shadowOf(manager).size());
		// getNextStartedActivity gives null until the install intent has been started, so waitFor
		// returns the intent itself.
		Intent install = TestSupport.waitFor(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the install intent points at has to hold the full 5000 bytes.
		assertEquals(5000, new File(install.getData().getPath()).length());
		assertFalse(UpdateInfoActivity.downloadingUpdate);
	}
}
