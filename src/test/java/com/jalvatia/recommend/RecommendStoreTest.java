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
import android.widget.TextView;

import com.brivolio.android.dota2vad.TestSupport;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendStoreTest {
	private StubServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.load(new File("src/test/resources/data/issue12.json"));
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

		clickable(hot).performClick();
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(RecommendAppDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("com.example.weather", detail.getStringExtra("package"));
		Activity page = Robolectric.buildActivity(RecommendAppDetailActivity.class, detail).setup().get();
		assertNotNull(TestSupport.waitFor(() -> find(page.getWindow().getDecorView(), "精准的天气预报。")));
	}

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

	static View clickable(View view) {
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		return view;
	}
}
