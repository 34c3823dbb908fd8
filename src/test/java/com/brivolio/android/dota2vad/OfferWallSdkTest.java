/*
 * Checks the offer wall's SDK path from both ends. A tapped SDK offer in AdWallActivity must reach
 * the stub ad server: its detail, one APK fetch and a download report, while an installed app
 * without a launcher gets no download. JsBridge must route numbered page calls to the right
 * handlers and return a JSON reply whose c field is the result code and whose d field is the data.
 * Work runs on background threads, so results are awaited with TestSupport.waitFor rather than
 * read at once.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.brivolio.android.dota2.huodong.os.core.ads.manager.EventTracker;
import com.brivolio.android.dota2.huodong.os.display.AdDisplay;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.shortcut.service.ShortcutService;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OfferWallSdkTest {

	/** A3: a tap on an SDK offer goes through the SDK (OfferWallManager) to the ad server: its detail, the APK once, the download report, the install. */
	@Test
	public void sdkOfferTapDownloadsThroughTheSdk() throws Exception {
		StubServer server = StubServer.start();
		server.load(new File("src/test/resources/data/offers.json"), new File("src/test/resources/data/offerwall_sdk.json"));
		AdWallActivity wall = Robolectric.buildActivity(AdWallActivity.class).setup().get();
		// waitFor returns the list only once its adapter is set, which marks the end of the
		// background load.
		ListView list = TestSupport.waitFor(() -> wall.listView.getAdapter() != null ? wall.listView : null);
		// The own offer, then the type-1 ad, then the type-3 ad (to open, no points).
		assertEquals("+30积分", text(list, 1, R.id.actionText));
		assertEquals("arena", text(list, 2, R.id.title));
		assertEquals("打开", text(list, 2, R.id.actionText));

		// The SDK's singletons keep the first test's context, so its install intent is checked by what reaches the server.
		list.getAdapter().getView(1, null, list).performClick();
		// The stub records each download report in sdk_downloads; wadid 3101 ties the report to
		// the ad that was tapped.
		TestSupport.waitFor(() -> server.data.getJSONArray("sdk_downloads").length() > 0 ? true : null);
		assertEquals("3101", server.data.getJSONArray("sdk_downloads").getJSONObject(0).getString("wadid"));
		// The detail may be fetched more than once, hence at least one, while the APK must be
		// fetched exactly once.
		assertTrue(server.requests("/ad/detail/3101.js").size() >= 1);
		assertEquals(1, server.requests("/apk/towerrush.apk").size());

		// A3: an installed app with no launcher activity: its tap opens nothing, downloads nothing (issue 25.28).
		PackageInfo arena = new PackageInfo();
		arena.packageName = "com.example.arena";
		// The package is registered without any launcher activity, so the tap finds an installed
		// app with nothing to launch.
		shadowOf(wall.getPackageManager()).installPackage(arena);
		// The count is taken before the click, so the wait below reacts only to the detail fetch
		// caused by this tap.
		int details = server.requests("/ad/detail/3103.js").size();
		list.getAdapter().getView(2, null, list).performClick();
		TestSupport.waitFor(() -> server.requests("/ad/detail/3103.js").size() > details ? true : null);
		Thread.sleep(300);
		// The sleep lets background work finish and the idle runs what it posted to the main
		// thread, so a zero APK count is not just early.
		ShadowLooper.idleMainLooper();
		assertEquals(0, server.requests("/apk/arena.apk").size());
	}

	/**
	 * Builds a fresh row for the position with no recycled view, then reads the TextView by id; it
	 * fails with a ClassCastException if that view is not a TextView.
	 */
	static String text(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** A7: the SDK page's actions reach the action handlers (101; its download fetches the APK) and the routing handlers (102) through the bridge. */
	@Test
	public void bridgeRoutesPageActionsToHandlers() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// call takes a router number, an action number and a JSON payload whose arguments sit
		// under a.
		JsBridge bridge = new JsBridge(activity, new WebView(activity));
		AdDisplay display = () -> true;
		bridge.setListener(display);

		// Action 0 stores v1 under the key token. Action 2 reads it back with b at 0, and after
		// action 3 on the same key b reads 1.
		assertEquals(0, code(bridge.call(101, 0, "{\"a\":{\"a\":\"token\",\"b\":\"v1\",\"c\":60}}")));
		JSONObject found = new JSONObject(bridge.call(101, 2, "{\"a\":{\"a\":\"token\"}}")).getJSONObject("d");
		assertEquals("v1", found.getString("a"));
		assertEquals(0, found.getInt("b"));
		assertEquals(0, code(bridge.call(101, 3, "{\"a\":{\"a\":\"token\"}}")));
		assertEquals(1, new JSONObject(bridge.call(101, 2, "{\"a\":{\"a\":\"token\"}}")).getJSONObject("d").getInt("b"));

		// Action 13 answers per package in request order, 1 for the app's own package and 0 for a
		// name that is not installed.
		JSONObject installed = new JSONObject(bridge.call(101, 13, "{\"a\":{\"a\":[\"" + activity.getPackageName() + "\",\"no.such.app\"]}}"));
		assertEquals(1, installed.getJSONObject("d").getJSONArray("a").getJSONObject(0).getInt("b"));
		assertEquals(0, installed.getJSONObject("d").getJSONArray("a").getJSONObject(1).getInt("b"));

		assertEquals(0, code(bridge.call(101, 24, "{\"a\":{\"a\":\"s1\",\"b\":\"Page\",\"e\":\"http://offerwall.example/page\"}}")));
		// The shortcut is only recorded after the main looper runs what the call posted.
		ShadowLooper.idleMainLooper();
		assertEquals("http://offerwall.example/page", ShortcutService.getInstance(activity).added.get(0).url);

		assertEquals(0, code(bridge.call(102, 1, "{\"a\":{}}")));
		// Router 102 action 3 replies with its value nested under empty-string keys.
		assertEquals(1, new JSONObject(bridge.call(102, 3, "{\"a\":{}}")).getJSONObject("").getInt(""));
		// Action 4 takes the page name from the empty key, and EventTracker keeps it as lastPage.
		assertEquals(0, code(bridge.call(102, 4, "{\"a\":{\"\":\"home\"}}")));
		assertEquals("home", EventTracker.getInstance().lastPage);

		// The page's download action fetches the APK through the SDK's download manager.
		StubServer server = StubServer.start();
		server.load(new File("src/test/resources/data/offerwall_sdk.json"));
		// Code 0 only means the download request was accepted; the fetch happens later, hence the
		// wait for the APK request.
		assertEquals(0, code(bridge.call(101, 10, "{\"a\":{\"b\":[{\"a\":\"com.example.arena\",\"b\":\"5e6f\",\"c\":\"http://offerwall.example/apk/arena.apk\"}]}}")));
		TestSupport.waitFor(() -> server.requests("/apk/arena.apk").isEmpty() ? null : true);

		// Missing payload, and an action no router knows.
		assertEquals(2, code(bridge.call(101, 2, "{}")));
		assertEquals(4, code(bridge.call(103, 0, "{\"a\":{}}")));
	}

	/**
	 * Reads the result code c from a bridge reply; it throws if the reply has no c.
	 */
	static int code(String json) throws Exception {
		return new JSONObject(json).getInt("c");
	}
}
