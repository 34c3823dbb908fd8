/*
 * Opens PlayWebActivity and BrowerActivity with a URL extra each and inspects their WebViews
 * through ShadowWebView, which records loads, history and goBack calls instead of rendering. For
 * BrowerActivity, the test calls the installed WebViewClient and WebChromeClient directly, as a
 * page would. This checks that links stay inside, that back walks the history and that JS alerts
 * become dialogs.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import android.app.Application;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

/** P11 web pages */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/** P11: PlayWebActivity shows its page; BrowerActivity keeps links inside, walks back through them and shows JS alerts. */
	@Test
	public void webPagesKeepLinksInsideAndShowAlerts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PlayWebActivity web = Robolectric.buildActivity(PlayWebActivity.class,
				new Intent(app, PlayWebActivity.class).putExtra("message", "http://video-site.example/p/1.html")).setup().get();
		// The "message" extra is loaded as given.
		assertEquals("http://video-site.example/p/1.html", shadowOf((WebView) web.findViewById(R.id.play_web)).getLastLoadedUrl());

		BrowerActivity browser = Robolectric.buildActivity(BrowerActivity.class,
				new Intent(app, BrowerActivity.class).putExtra("url", "http://video-site.example/bbs/2.htm")).setup().get();
		WebView view = browser.findViewById(R.id.web_view);
		ShadowWebView shadow = shadowOf(view);
		// true means the activity takes the link itself, and it loads it into the same WebView.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://video-site.example/bbs/3.htm"));
		assertEquals("http://video-site.example/bbs/3.htm", shadow.getLastLoadedUrl());
		// The shadow keeps no real history, so two entries are pushed to give back something to go
		// to.
		shadow.pushEntryToHistory("http://video-site.example/bbs/2.htm");
		shadow.pushEntryToHistory("http://video-site.example/bbs/3.htm");
		// With history present, back goes one page back and does not finish the activity.
		browser.onBackPressed();
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(browser.isFinishing());

		// The JsResult callback does nothing; only the alert text reaching a dialog is checked.
		shadow.getWebChromeClient().onJsAlert(view, "http://video-site.example/bbs/3.htm", "已签到", new JsResult(result -> { }));
		assertEquals("已签到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
