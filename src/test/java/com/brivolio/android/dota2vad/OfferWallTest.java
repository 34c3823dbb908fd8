/*
 * Covers the points hub and the offer wall as a user reaches them. It checks the hub's first-visit
 * help and its buttons, an own offer's APK download and the credit sent after install, and the two
 * card-query pages that load a remote page and fill its form by script. Activities are built with
 * Robolectric, and the intents they start are read in order from the shadow application's queue.
 * Network work goes to a StubServer and is awaited with TestSupport.waitFor.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

	/**
	 * Starts a stub server loaded with both the offer and the SDK fixtures, the data the wall
	 * tests share.
	 */
	static StubServer server() throws Exception {
		StubServer server = StubServer.start();
		server.load(new File("src/test/resources/data/offers.json"), new File("src/test/resources/data/offerwall_sdk.json"));
		return server;
	}

	/** A1: the hub (as video_huodong opens it) shows its help once, then reaches the offer wall and the card pages. */
	@Test
	public void hubReachesHelpOfferWallAndCardPages() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DianQuanActivity_Phone hub = Robolectric.buildActivity(DianQuanActivity_Phone.class, new Intent(app, DianQuanActivity_Phone.class)).setup().get();
		// The hub starts the help page by itself during setup, so it is the first queued activity.
		Intent help = shadowOf(app).getNextStartedActivity();
		assertEquals(HuodongHelp.class.getName(), help.getComponent().getClassName());
		HuodongHelp helpPage = Robolectric.buildActivity(HuodongHelp.class, help).setup().get();
		helpPage.findViewById(R.id.adw_help_close).performClick();
		assertTrue(helpPage.isFinishing());

		hub.findViewById(R.id.dianquan_adwall).performClick();
		assertEquals(AdWallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		((EditText) hub.findViewById(R.id.dianquan_card_no)).setText("1234567890");
		((EditText) hub.findViewById(R.id.dianquan_card_password)).setText("8888");
		// The card fields are filled before the click, so the click can copy them into the
		// intent's code1 and code2 extras.
		hub.findViewById(R.id.dianquan_m3guo).performClick();
		Intent card = shadowOf(app).getNextStartedActivity();
		assertEquals(JwCodeActivity_dh.class.getName(), card.getComponent().getClassName());
		assertEquals("1234567890", card.getStringExtra("code1"));
		assertEquals("8888", card.getStringExtra("code2"));

		// The help shows by itself only on the first visit.
		Robolectric.buildActivity(DianQuanActivity_Phone.class).setup();
		// A null here means the second hub opened nothing, because the first visit was already
		// recorded.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** A2: an own offer downloads its APK (row in adwall.db, notification, install intent); PACKAGE_ADDED credits it (status 2). */
	@Test
	public void ownOfferDownloadsAndInstallIsCredited() throws Exception {
		StubServer server = server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// The device id is set before the wall opens; the credit report below must carry this same
		// id.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		AdWallActivity wall = Robolectric.buildActivity(AdWallActivity.class).setup().get();
		ListView list = TestSupport.waitFor(() -> wall.listView.getAdapter() != null ? wall.listView : null);
		// The loading view is gone once the three rows are shown.
		assertEquals(View.GONE, wall.findViewById(R.id.adw_load).getVisibility());
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("heroarena", ((android.widget.TextView) row.findViewById(R.id.title)).getText().toString());

		row.performClick();
		// The download runs in the background, so the install intent is the next activity started
		// once it completes.
		Intent install = TestSupport.waitFor(() -> shadowOf(app).getNextStartedActivity());
		File apk = new File(install.getData().getPath());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("heroarena.apk", apk.getName());
		// The saved file must be complete: 4096 bytes, the size the test expects the stub to
		// serve.
		assertEquals(4096, apk.length());
		AdWallDatabase db = AdWallDatabase.getInstance(app);
		// The database maps the package to ad 1001, and PACKAGE_ADDED uses that mapping to find
		// which offer to credit.
		assertEquals("1001", db.getAdIdByPackage("com.example.heroarena"));
		TestSupport.waitFor(() -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size() == 1 ? true : null);

		// The system's PACKAGE_ADDED (Robolectric does not match a manifest filter by data scheme).
		new PackageAddReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.heroarena")));
		// Status 2 is set once the credit has been reported for that package.
		TestSupport.waitFor(() -> db.getStatus("com.example.heroarena") == 2 ? true : null);
		JSONObject credit = server.data.getJSONArray("offer_credits").getJSONObject(0);
		assertEquals("1001", credit.getString("adid"));
		assertEquals("860000000000001", credit.getString("device_id"));
		// An app that no offer brought is not reported, nor a credited one again.
		new PackageAddReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
		new PackageAddReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.heroarena")));
		Thread.sleep(300);
		// Three broadcasts but one credit request, because the other package has no database row
		// and heroarena was already at status 2.
		assertEquals(1, server.requests("my_offerwall.php").size());
	}

	/** A4: both card pages load their site's page, fill the form (number, password) and then show it. */
	@Test
	public void cardPagesLoadAndFillTheirForms() throws Exception {
		// Only started so the pages have a server; the returned instance is not needed.
		server();
		checkCardPage(JwCodeActivity.class, "http://www.jcard.cn/Bill/TradeSearch.aspx", "ctl00_MainContent_txtCardNo').value = '1234567890'");
		checkCardPage(JwCodeActivity_dh.class, "http://pay.m3guo.com/card/card_query.aspx", "getElementsByTagName('td')[3].getElementsByClassName('search_num')[0].value='1234567890'");
	}

	private void checkCardPage(Class<? extends Activity> page, String url, String fill) throws Exception {
		// The password holds a quote, so the fill script has to escape it, which is checked below
		// as it\'s.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("code1", "1234567890").putExtra("code2", "it's");
		Activity activity = Robolectric.buildActivity(page, intent).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.web);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The web view stays invisible while the tip shows, until the page is filled.
		assertEquals(View.INVISIBLE, web.getVisibility());

		// The page finishes loading: record the scripts the app runs in it.
		List<String> scripts = new ArrayList<String>();
		// This subclass records each javascript: address passed to loadUrl instead of running it.
		WebView recorder = new WebView(activity) {
			@Override
			public void loadUrl(String script) {
				scripts.add(script);
			}
		};
		// Swapping the activity's webView field sends its scripts to the recorder.
		// getDeclaredField without setAccessible only works while the field is not private.
		activity.getClass().getDeclaredField("webView").set(activity, recorder);
		shadowOf(web).getWebViewClient().onPageFinished(recorder, url);
		assertTrue(scripts.stream().anyMatch(s -> s.contains(fill)));
		assertTrue(scripts.stream().anyMatch(s -> s.contains("'it\\'s'")));
		// The reveal call must come last, after every fill script.
		assertEquals("javascript:mgd.showPage();", scripts.get(scripts.size() - 1));

		// Every id and class the scripts reach is on the served page.
		String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		// Collects each literal passed to getElementById or getElementsByClassName. Each must
		// appear in a single-quoted id or class attribute, alone or among space-separated names,
		// so search_num matches class='x search_num'.
		Matcher m = Pattern.compile("getElement(?:ById|sByClassName)\\('([^']+)'\\)").matcher(String.join("\n", scripts));
		while (m.find()) {
			assertTrue(m.group(1), html.matches("(?s).*(id|class)='([^']* )?" + Pattern.quote(m.group(1)) + "( [^']*)?'.*"));
		}
		// No script may contain a backtick.
		assertFalse(String.join("", scripts).contains("`"));

		// The page then calls mgd.showPage(): the filled page replaces the tip.
		shadowOf(web).getJavascriptInterface("mgd").getClass().getMethod("showPage").invoke(shadowOf(web).getJavascriptInterface("mgd"));
		// waitFor is used because the change may be posted to the UI thread; the recorder, now the
		// activity's webView, must turn visible.
		TestSupport.waitFor(() -> recorder.getVisibility() == View.VISIBLE ? true : null);
		assertEquals(View.GONE, activity.findViewById(R.id.aaa_tip).getVisibility());
	}
}
