/*
 * Covers the news screens against a stub server loaded from home.json: the news fragment inside
 * ToolActivity, the article detail with its comment box, paged comment lists and the web live
 * comments. Server state is read and changed through server.data and requests are counted with
 * server.requests. Tests can therefore seed fixture data before a screen loads and check
 * afterwards what was posted. Loading happens off the test thread, so each check on loaded data
 * waits through TestSupport.waitFor.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import stubserver.StubServer;

/** H8 news list and article, H9 article comments, H11 web live */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	StubServer server;
	Application app;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.load(new File("src/test/resources/data/home.json"));
		app = RuntimeEnvironment.getApplication();
	}

	/** H8: the news page lists articles with their banner; a row opens the article, whose box posts a comment (not an empty one). */
	@Test
	public void newsListOpensArticleWhichPostsComment() throws Exception {
		ToolActivity tool = Robolectric.buildActivity(ToolActivity.class).setup().get();
		TestFragment2 news = (TestFragment2) tool.getSupportFragmentManager().findFragmentById(R.id.news_fragment);
		// Loading is treated as done once the load tip is hidden.
		TestSupport.waitFor(() -> news.loadTipView.getVisibility() == View.GONE ? true : null);
		// home.json supplies two articles and one banner.
		assertEquals(2, news.newsData.size());
		assertEquals(1, news.bannerAdapter.getCount());
		// The header (position 0) opens nothing; row 1 is the first article.
		ListView list = news.getListView();
		list.performItemClick(list, 0, 0);
		assertNull(shadowOf(app).getNextStartedActivity());
		list.performItemClick(list, 1, 1);
		Intent article = shadowOf(app).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(901, article.getIntExtra("id", 0));

		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get();
		// Before anything is typed, the button shows the article's comment count.
		assertEquals("0评论", detail.commentButton.getText().toString());
		// With the keyboard up and the box empty, 发表 only toasts; the button stays live.
		detail.commentPending = true;
		detail.commentButton.performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper();
		assertTrue(detail.commentButton.isClickable());
		detail.commentInput.setText("恭喜");
		// After a layout pass with text in the box, the button label must read 发表.
		detail.findViewById(R.id.activityRoot).getViewTreeObserver().dispatchOnGlobalLayout();
		assertEquals("发表", detail.commentButton.getText().toString());
		detail.commentButton.performClick();
		TestSupport.waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertEquals("", detail.commentInput.getText().toString());
		// The server stores comments under the key pub_id:article id, here 41:901; 41 is the
		// pub_id also sent with the comment-page request below.
		JSONArray stored = server.data.getJSONObject("comments").getJSONArray("41:901");
		assertEquals("恭喜", stored.getJSONObject(0).getString("comment"));
		// Posting also leaves isbusy set to true in the setting preferences.
		assertTrue(app.getSharedPreferences("setting", 0).getBoolean("isbusy", false));

		// With the box empty, the button opens the article's comments.
		detail.findViewById(R.id.activityRoot).getViewTreeObserver().dispatchOnGlobalLayout();
		// Waits until the button is clickable again before tapping it.
		TestSupport.waitFor(() -> detail.commentButton.isClickable() ? true : null);
		detail.commentButton.performClick();
		Intent comments = shadowOf(app).getNextStartedActivity();
		assertEquals(GentieListActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(901, comments.getIntExtra("id", 0));
	}

	/** H8: the screen rotated away after its banner loaded closes cleanly; on the news page restored from its saved state, a banner page made again opens its own article. */
	@Test
	public void restoredBannerOpensArticle() throws Exception {
		JSONArray banners = new JSONArray();
		for (int i = 0; i < 3; i++) {
			// Three banners for articles 901 to 903, each with an image address given
			// percent-encoded.
			banners.put(new JSONObject().put("article_id", 901 + i).put("comment_count", 0).put("name", "b" + i)
					.put("ban_img", "http%3A%2F%2Fimg.gameportal.example%2Fn%2Fb.png"));
		}
		server.data.put("home_news_recomm", banners);
		ActivityController<ToolActivity> first = Robolectric.buildActivity(ToolActivity.class).setup();
		// Waits for the banner image view to exist, returning the view as the non-null result.
		TestSupport.waitFor(() -> first.get().findViewById(R.id.child_tab_img));
		Bundle saved = new Bundle();
		// State is saved from the first screen before it is destroyed, as on a rotation.
		first.saveInstanceState(saved);
		// The rotated-away screen goes with its loaded banner (its teardown threw).
		first.pause().stop().destroy();
		// setup(saved) builds a new ToolActivity and restores the news fragment from that Bundle.
		ToolActivity restored = Robolectric.buildActivity(ToolActivity.class).setup(saved).get();
		TestFragment2 news = (TestFragment2) restored.getSupportFragmentManager().findFragmentById(R.id.news_fragment);
		TestSupport.waitFor(() -> news.bannerAdapter.getCount() == 3 ? true : null);
		// Swiping to the third banner and back makes the first page again.
		news.bannerPager.setCurrentItem(2, false);
		news.bannerPager.setCurrentItem(0, false);
		ShadowLooper.idleMainLooper();
		// FragmentPagerAdapter tags its pages android:switcher: plus the pager's view id plus the
		// position, so this finds the page made for position 0.
		View page = restored.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0").getView();
		// The page's parent is the restored pager, not a view left from the destroyed screen.
		assertEquals(news.bannerPager, page.getParent());
		page.findViewById(R.id.child_tab_img).performClick();
		Intent article = shadowOf(app).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
		// Banner page 0 opens article 901, the first banner's article_id.
		assertEquals(901, article.getIntExtra("id", 0));
	}

	/** H9: an article's comments come in pages of 20, newest first, floors counted down. */
	@Test
	public void articleCommentsArePaged() throws Exception {
		JSONArray many = new JSONArray();
		// Twenty-five comments c1 to c25; the screen lists the newest first, so page 1 runs c25
		// down to c6 and page 2 holds c5 to c1.
		for (int i = 1; i <= 25; i++) {
			many.put(new JSONObject().put("nickname", "n" + i).put("time", "t").put("comment", "c" + i));
		}
		server.data.getJSONObject("comments").put("41:902", many);
		GentieListActivity activity = Robolectric.buildActivity(GentieListActivity.class,
				new Intent(app, GentieListActivity.class).putExtra("id", 902)).setup().get();
		TestSupport.waitFor(() -> activity.comments.size() == 20 ? true : null);
		ItemInfo first = (ItemInfo) activity.comments.get(0);
		assertEquals("c25", first.getComment());
		// Floors count down from the total: the first row c25 is floor 25.
		assertEquals(25, first.getFloor());

		// Selecting row 19, the last one loaded, brings in the next page.
		activity.listView.setSelection(19);
		TestSupport.waitFor(() -> activity.comments.size() == 25 ? true : null);
		assertEquals("c1", ((ItemInfo) activity.comments.get(24)).getComment());
		assertEquals(1, ((ItemInfo) activity.comments.get(24)).getFloor());
		// Exactly one request was made for page 2, with 20 per page, for article 902.
		assertEquals(1, server.requests("page=2&num=20&vid=902&pub_id=41").size());
		// With all 25 loaded, hasMore is false.
		assertFalse(activity.hasMore);
	}

	/** H11: the web live page lists the room's comments; a sent comment is stored and the list reloads with it. */
	@Test
	public void webLiveShowsAndPostsComments() throws Exception {
		WebLiveActivity activity = Robolectric.buildActivity(WebLiveActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		TestSupport.waitFor(() -> list.getAdapter() != null ? true : null);
		// Index 0 holds the fixture's one room comment.
		assertEquals("开始了吗", ((java.util.Map) activity.comments.get(0)).get("comment"));

		TextView input = (TextView) activity.findViewById(R.id.send_comment);
		input.setText("好看");
		// Sending through the editor's IME_ACTION_SEND posts the comment, clears the box and
		// reloads the list.
		input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
		TestSupport.waitFor(() -> activity.comments.size() == 2 ? true : null);
		assertEquals("好看", ((java.util.Map) activity.comments.get(0)).get("comment"));
		// The new comment comes first with num 2楼, one past the fixture's single comment.
		assertEquals("2楼", ((java.util.Map) activity.comments.get(0)).get("num"));
		assertEquals("", input.getText().toString());
		// Only one create request reached the server.
		assertEquals(1, server.requests("comments.example/bin/app_comment_create_live.php").size());
	}
}
