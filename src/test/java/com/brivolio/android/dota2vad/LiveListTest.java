/*
 * Checks the live channel list against a stub server loaded from home.json. Rows appear once
 * loaded, the refresh button fetches the list again, and a tap starts PlayLiveActivity with the
 * channel's details.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import stubserver.StubServer;

/** H10: the live list */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

	/** H10: channels are listed, a refresh asks again, a tap plays the channel in the live player. */
	@Test
	public void liveListRefreshesAndPlays() throws Exception {
		StubServer server = StubServer.start();
		server.load(new File("src/test/resources/data/home.json"));
		Application app = RuntimeEnvironment.getApplication();
		LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		TestSupport.waitFor(() -> list.getAdapter() != null ? true : null);
		// The progress view is gone once the adapter is set.
		assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("风云 1 台", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("18楼", ((TextView) row.findViewById(R.id.count)).getText().toString());

		activity.findViewById(R.id.fresh).performClick();
		// A second request to /getLiveList/ confirms the refresh went back to the server rather
		// than reusing the first list.
		TestSupport.waitFor(() -> server.requests("/getLiveList/").size() == 2 ? true : null);

		list.performItemClick(row, 0, 0);
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayLiveActivity.class.getName(), play.getComponent().getClassName());
		// The first row's tap passes vid 31, sid -2 and a name distinct from the row's title.
		assertEquals(31, play.getIntExtra("vid", 0));
		assertEquals(-2, play.getIntExtra("sid", 0));
		assertEquals("决赛直播", play.getStringExtra("name"));
	}
}
