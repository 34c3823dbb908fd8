/*
 * Robolectric tests of the recommend store against a StubServer loaded with recommend.json: home
 * apps and tabs, the app detail, the download button and installer, paging in the "more" list, and
 * a recycled board row. Views are located by their exact text through find, and taps go to the
 * nearest view that has a click listener through clickable. Loads are awaited with
 * TestSupport.waitFor, whose suppliers return null until ready. Started screens are taken from the
 * shadow application's queue and built from their Intents.
 */
package com.jalvatia.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.dota2vad.TestSupport;
import com.jalvatia.recommend.view.DoubleBoardItemView;
import com.jalvatia.recommend.view.HorizontalGridItemView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendStoreTest {
	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.load(new File("src/test/resources/data/recommend.json"));
		app = RuntimeEnvironment.getApplication();
	}

	/** The store as IndexTool tile 5 opens it. */
	private Activity openStore() {
		return Robolectric.buildActivity(RecommendActivity.class, new Intent(app, RecommendActivity.class)).setup().get();
	}

	/** A5: the store shows the home page's apps and its tabs; a tap on an app opens its detail, which shows it. */
	@Test
	public void a5StoreShowsHomeAppsAndOpensDetail() throws Exception {
		Activity store = openStore();
		View home = store.getWindow().getDecorView();
		TextView hot = TestSupport.waitFor(() -> find(home, "天气通"));
		assertNotNull(find(home, "随手记账"));
		assertNotNull(find(home, "排行"));

		// clickable returns the text view itself if it has a click listener, else its nearest
		// ancestor that has one.
		clickable(hot).performClick();
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(RecommendAppDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("com.example.weather", detail.getStringExtra("package"));
		Activity page = Robolectric.buildActivity(RecommendAppDetailActivity.class, detail).setup().get();
		assertTrue(TestSupport.waitFor(() -> find(page.getWindow().getDecorView(), "精准的天气预报。")).isShown());
	}

	/** A5: the download button downloads the APK into the SDK folder, opens the installer and then offers the install. */
	@Test
	public void a5DownloadButtonDownloadsAndOpensInstaller() throws Exception {
		View home = openStore().getWindow().getDecorView();
		TextView name = TestSupport.waitFor(() -> find(home, "随手记账"));
		// The name's parent is the grid item view, which exposes the label that serves as its
		// download button.
		TextView button = ((HorizontalGridItemView) name.getParent()).getDownloadText();
		assertEquals("下载", button.getText().toString());

		button.performClick();
		// The installer starts only after the download, so its Intent is awaited.
		Intent install = TestSupport.waitFor(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File apk = new File(install.getData().getPath());
		assertEquals("com.example.notebook.apk", apk.getName());
		assertEquals(20480, apk.length());
		// The label turns to 安装 only after the installer has opened, so it is awaited as well.
		TestSupport.waitFor(() -> "安装".equals(button.getText().toString()) ? true : null);
	}

	/** A5: "更多" opens the column's list, page 0; the list's end asks for the next page, which is added. */
	@Test
	public void a5MoreListLoadsNextPage() throws Exception {
		View home = openStore().getWindow().getDecorView();
		clickable(TestSupport.waitFor(() -> find(home, "更多"))).performClick();
		Intent more = shadowOf(app).getNextStartedActivity();
		assertEquals("精品应用", more.getStringExtra("column_name"));
		Activity list = Robolectric.buildActivity(RecommendMoreActivity.class, more).setup().get();
		View page = list.getWindow().getDecorView();
		ListView listView = TestSupport.waitFor(() -> findList(page));
		// 10 apps in rows of 3, and the footer "加载更多" at the end of the list: a tap on it.
		TestSupport.waitFor(() -> listView.getAdapter().getCount() == 5 ? true : null);
		// Position 4 is the footer: 10 apps in rows of 3 fill rows 0 to 3 (3+3+3+1).
		TextView footer = (TextView) listView.getAdapter().getView(4, null, listView);
		assertEquals("加载更多", footer.getText().toString());
		footer.performClick();
		// Page 1 of column 102 is requested exactly once after the footer tap.
		TestSupport.waitFor(() -> server.requests("/api/list/?id=102&p=1").size() == 1 ? true : null);
		// 13 apps: 5 rows and the footer.
		TestSupport.waitFor(() -> listView.getAdapter().getCount() == 6 ? true : null);
	}

	/** A5: a board row recycled (scrolled) while its app downloads shows the new app's own button, not the old percent (issue 27.22). */
	@Test
	public void a5BoardRowRecycledDuringDownloadShowsItsOwnButton() throws Exception {
		View home = openStore().getWindow().getDecorView();
		TestSupport.waitFor(() -> find(home, "排行")).performClick();
		// The supplier returns the list only once it holds 3 rows, and null otherwise.
		ListView board = TestSupport.waitFor(() -> findList(home) != null && findList(home).getCount() == 3 ? findList(home) : null);
		View row = board.getAdapter().getView(0, null, board);
		// The name's grandparent is the board cell, whose download view holds the button at child
		// 0 and its label at child 1.
		DoubleBoardItemView cell = (DoubleBoardItemView) find(row, "极速浏览器").getParent().getParent();
		TextView label = (TextView) cell.getDownloadView().getChildAt(1);
		cell.getDownloadView().getChildAt(0).performClick();
		assertEquals("0%", label.getText().toString());
		// The row's view now shows the last row, 随手记账 alone.
		board.getAdapter().getView(1, row, board);
		// Rebinding row 1 into the same view must reset both the name and the label, because the
		// button state follows the app, not the reused view.
		assertEquals("随手记账", cell.getName().getText().toString());
		assertEquals("下载", label.getText().toString());
	}

	/**
	 * Depth-first: returns the view itself if it is a ListView, else the first one among its
	 * descendants in child order, or null.
	 */
	static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView found = findList(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search for a TextView, or a subclass such as Button, whose whole text equals
	 * text; returns the first match in child order, or null.
	 */
	static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Climbs to the view itself or its nearest ancestor with a click listener; if none has one,
	 * the climb passes the root and the cast or the next call fails.
	 */
	static View clickable(View view) {
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		return view;
	}
}
