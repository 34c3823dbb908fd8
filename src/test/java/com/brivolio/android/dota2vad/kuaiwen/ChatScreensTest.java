/*
 * Drives the chat, expert, hall, question-detail and opening screens under Robolectric against a
 * StubServer loaded with chat_screens.json. Each tap is followed to the Intent it starts, and the
 * started activity is often built from that Intent to check the next screen. setUp stores user u9
 * and marks the chat as already opened in the "chat" preferences, so ChatActivity opens straight
 * into the chat unless a test clears that flag. Work done off the main thread is waited for with
 * ChatActivityTest.await, which is given suppliers that return null until their condition holds.
 * Results are read from activity fields, from the server's data (which tests also edit in place to
 * shape replies) and from its recorded requests.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import static com.brivolio.android.dota2vad.kuaiwen.ChatActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.db.ChatNoteDao;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
	StubServer server;
	Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.load(new File("src/test/resources/data/chat_screens.json"));
		app = RuntimeEnvironment.getApplication();
		// Mode 0 is Context.MODE_PRIVATE; the tests set and check the screens' keys here, such as
		// has_new_expert_answer and right_count_id.
		prefs = app.getSharedPreferences("chat", 0);
		// commit writes synchronously, so the activity built next already sees chat_opened as true
		// and stays on the chat instead of starting OpenChatActivity, as openingWordsAndPromotion
		// shows by clearing it.
		prefs.edit().putString("userID", "u9").putBoolean("chat_opened", true).commit();
	}

	/**
	 * Takes the next Intent from the shadow application's queue of started activities and checks
	 * its target class; each call consumes one Intent, so started screens must be taken in the
	 * order they were started, and an empty queue fails with a NullPointerException at
	 * getComponent.
	 */
	Intent next(Class<?> expected) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Clicks the ClickableSpan at index among those getSpans returns for the whole text; the text
	 * must be Spanned or the cast throws, and an index past the end throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static void tapSpan(TextView view, int index) {
		ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class);
		spans[index].onClick(view);
	}

	/**
	 * Counts data rows only: a ListView with header or footer views wraps its adapter in a
	 * HeaderViewListAdapter whose count includes them, so two questions under one header would
	 * read 3 from the wrapper and 2 here.
	 */
	static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
	}

	/** K4: the taps in an answer row open the image, the expert, the link, the video, the suggestion, the hall, and copy. */
	@Test
	public void answerRowTapsOpenTheirScreens() throws Exception {
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
		await(() -> chat.messages.size() == 1 ? true : null);
		chat.inputEdit.setText("肉山多久刷新");
		chat.findViewById(R.id.chat_send).performClick();
		// Sending adds the question and the server's answer to the one message present after
		// loading, hence 3.
		await(() -> chat.messages.size() == 3 ? true : null);
		// Position 2 is the answer; getView with no convertView inflates a new row, detached from
		// the list, whose click listeners the taps below run.
		View row = chat.listView.getAdapter().getView(2, null, chat.listView);

		row.findViewById(R.id.iv).performClick();
		Intent image = next(ImageDetailActivity.class);
		assertEquals("http://img.gameportal.example/chat/r.png", image.getStringExtra("imgurl"));
		row.findViewById(R.id.iv_chat_img).performClick();
		assertEquals("e1", next(AnswerActivity.class).getStringExtra("mid"));
		// The text blocks are found by their tag "textView"; span 0 is the first link in each
		// block's text.
		tapSpan((TextView) row.findViewById(R.id.rl_chat).findViewWithTag("textView"), 0);
		Intent link = next(WebLinkActivity.class);
		assertEquals("http://video-site.example/r", link.getStringExtra("url"));
		tapSpan((TextView) row.findViewById(R.id.chat_questions_onlcik).findViewWithTag("textView"), 0);
		assertEquals("q3", next(QuestionDetailActivity.class).getStringExtra("qid"));
		tapSpan((TextView) row.findViewById(R.id.chat_tv_zheli), 0);
		next(HallActivity.class);

		// The video name first asks for confirmation in a dialog; only the dialog's action button
		// starts the player.
		row.findViewById(R.id.tv_video_name).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.action_dialog_button).performClick();
		Intent video = next(VideoViewPlayingActivity.class);
		assertEquals("http://videos.example/media/1.mp4", video.getStringExtra("videoPath"));
		// A long press offers copying through a dialog with the same button id; after the tap the
		// clipboard holds the answer text.
		row.findViewById(R.id.rl_chat).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_button).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("8到11分钟", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Each saved Intent is fed back into its activity: one image in the pager, the link loaded
		// in the WebView and the video reported as playing.
		ImageDetailActivity images = Robolectric.buildActivity(ImageDetailActivity.class, image).setup().get();
		assertEquals(1, ((ViewPager) images.findViewById(R.id.image_detail_pager)).getAdapter().getCount());
		WebLinkActivity web = Robolectric.buildActivity(WebLinkActivity.class, link).setup().get();
		assertEquals("http://video-site.example/r", shadowOf(web.webView).getLastLoadedUrl());
		VideoViewPlayingActivity player = Robolectric.buildActivity(VideoViewPlayingActivity.class, video).setup().get();
		await(() -> player.videoView.isPlaying() ? true : null);
		player.finish();
	}

	/** K6: the expert list marks new answers; an expert's profile leads to the chat with that expert. */
	@Test
	public void expertListProfileAndChat() throws Exception {
		// Expert ids are kept in one string, each followed by '#'; "e1#" flags a new answer from
		// e1, which shows the marker on its row, and opening that expert empties the string.
		prefs.edit().putString("has_new_expert_answer", "e1#").commit();
		ExpertActivity experts = Robolectric.buildActivity(ExpertActivity.class).setup().get();
		await(() -> experts.expertList.size() == 2 ? true : null);
		ListView list = (ListView) experts.findViewById(R.id.lv_expert);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("小智", ((TextView) first.findViewById(R.id.chat_nick_name)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.expert_new_answer).getVisibility());
		// The shadow runs the list's item click listener for position 0, which opens the first
		// expert's profile in AnswerActivity.
		shadowOf(list).performItemClick(0);
		Intent profile = next(AnswerActivity.class);
		assertEquals("", prefs.getString("has_new_expert_answer", null));

		AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, profile).setup().get();
		await(() -> "小智".equals(answer.nickNameView.getText().toString()) ? true : null);
		assertEquals("12个", answer.answeredTodayView.getText().toString());
		answer.findViewById(R.id.bu_expert).performClick();
		Intent chatIntent = next(ExpertChatActivity.class);
		assertEquals("e1", chatIntent.getStringExtra("mid"));

		ExpertChatActivity chat = Robolectric.buildActivity(ExpertChatActivity.class, chatIntent).setup().get();
		// The one item present before any send is the greeting; sending adds the question and the
		// expert's answer.
		await(() -> chat.chatItems.size() == 1 ? true : null);
		chat.messageInput.setText("影魔怎么出装");
		chat.findViewById(R.id.chat_send).performClick();
		await(() -> chat.chatItems.size() == 3 ? true : null);
		View row = chat.messageList.getAdapter().getView(2, null, chat.messageList);
		assertEquals("假腿黑皇杖", ((TextView) row.findViewById(R.id.tv_chat_msg)).getText().toString());
		// Two notes for e1 in the local database, against three items shown, mean the question and
		// answer are stored but the greeting is not.
		assertEquals(2, new ChatNoteDao(app).queryMessages(0, 20, "e1").size());
	}

	/** K6: an expert's interim answer (flag 1) joins the shown list on the UI thread, so a layout before then holds. */
	@Test
	public void expertInterimAnswerJoinsList() throws Exception {
		// Queues a ready reply for user u9 from expert e1 with flag 1, an interim answer, in the
		// server's chat_ready list, so the next request for e1's pending answer returns it.
		StubServer.list(server.data, "chat_ready").put(new JSONObject().put("user", "u9").put("mid", "e1").put("flag", 1)
				.put("result", new JSONObject().put("answer", "稍等，我查一下")));
		prefs.edit().putBoolean("isgetAnswer_e1", false).commit();
		// retryFlag is a static field, so this value stays for later tests in the same process
		// unless code resets it.
		AppConfig.retryFlag = false;
		Intent intent = new Intent(app, ExpertChatActivity.class).putExtra("mid", "e1");
		// Stopping short of resume lets the greeting load before the pending-answer request that
		// resume starts.
		ActivityController<ExpertChatActivity> controller = Robolectric.buildActivity(ExpertChatActivity.class, intent).create().start().visible();
		ExpertChatActivity chat = controller.get();
		await(() -> chat.chatItems.size() == 1 ? true : null); // the greeting
		ListView list = chat.messageList;
		controller.resume(); // asks for the pending answer
		// Waits, for at most 30 seconds, until a message with what 2 sits in the activity's
		// handler: the reply is then queued for the UI thread but not yet added to the list.
		for (long end = System.currentTimeMillis() + 30000; !chat.handler.hasMessages(2) && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		// A layout in that window is the case under test: shrinking the list by one pixel makes it
		// lay out while its data still holds only the greeting.
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() - 1); // the input panel takes a line
		await(() -> chat.chatItems.size() == 2 ? true : null);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("稍等，我查一下", ((TextView) row.findViewById(R.id.tv_chat_msg)).getText().toString());
		// Ends the activity's lifecycle here, unlike the other tests, which leave their activities
		// running.
		controller.pause().stop().destroy();
	}

	/** K7: the hall's tabs list questions by type, the category grid opens a category's list, and search finds questions. */
	@Test
	public void hallTabsCategoriesAndSearch() throws Exception {
		HallActivity hall = Robolectric.buildActivity(HallActivity.class).setup().get();
		PullToRefreshListView tab0 = (PullToRefreshListView) hall.findViewById(R.id.lv_hall_listview);
		// Two means two questions on the first tab, since rows ignores the pull-to-refresh list's
		// header views.
		await(() -> rows(tab0.getRefreshableView()) == 2 ? true : null);
		assertTrue(tab0.getRefreshableView().isShown());
		((ViewPager) hall.findViewById(R.id.hall_pager)).setCurrentItem(3);
		// Runs the main looper's queued work so the pager creates the page for tab 3.
		ShadowLooper.idleMainLooper();
		// The grid exists only once that page is built, so it is awaited as well.
		GridView grid = await(() -> (GridView) hall.findViewById(R.id.gv_hall_special));
		await(() -> grid.getAdapter().getCount() == 2 ? true : null);
		shadowOf(grid).performItemClick(1);
		Intent category = next(HallActivity.class);

		HallActivity list = Robolectric.buildActivity(HallActivity.class, category).setup().get();
		await(() -> list.items.size() == 1 ? true : null);
		// Each item is a String array whose index 1 holds the question text.
		assertEquals("影魔怎么出装", list.items.get(0)[1]);

		hall.searchInput.setText("肉山");
		hall.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		await(() -> hall.items.size() == 2 ? true : null);
		assertTrue(hall.refreshList.getRefreshableView().isShown());
		// With only two results, position 2 counts at least one header view before them; it picks
		// the second result, q3.
		hall.refreshList.getRefreshableView().performItemClick(null, 2, 2);
		assertEquals("q3", next(QuestionDetailActivity.class).getStringExtra("qid"));
	}

	/** K7: a page of questions that fails to load shows the error. */
	@Test
	public void hallFailedPageShowsError() throws Exception {
		server.data.getJSONArray("chat_questions").put("broken"); // the server fails (500)
		Robolectric.buildActivity(HallActivity.class).setup();
		await(() -> "网络连接异常,请检查网络".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
	}

	/** K8: the question detail shows the answer and counts, takes one vote, and opens its comments, which take a new one. */
	@Test
	public void questionDetailVoteAndComments() throws Exception {
		Intent intent = new Intent(app, QuestionDetailActivity.class).putExtra("qid", "q1");
		QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
		await(() -> "肉山多久刷新".equals(detail.questionView.getText().toString()) ? true : null);
		assertEquals("8到11分钟", detail.answerView.getText().toString());
		assertEquals("评论 2", detail.commentCountView.getText().toString());
		detail.findViewById(R.id.ll_right_count).performClick();
		await(() -> prefs.getString("right_count_id", "").equals("#q1#") ? true : null);
		// The vote raised the server's right_count for q1 to 3; "#q1#" above is the list of voted
		// ids, each id wrapped in '#'.
		assertEquals(3, server.data.getJSONArray("chat_questions").getJSONObject(0).getInt("right_count"));
		// The vote button stops taking clicks after one vote.
		assertTrue(!detail.findViewById(R.id.ll_right_count).isClickable());

		detail.commentCountView.performClick();
		Intent comments = next(ChatCommentActivity.class);
		ChatCommentActivity page = Robolectric.buildActivity(ChatCommentActivity.class, comments).setup().get();
		await(() -> page.comments.size() == 2 ? true : null);
		page.commentEdit.setText("我也来说");
		page.commentEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		// The server now has three comments for q1: the two shown plus the new one.
		assertEquals(3, server.data.getJSONObject("chat_comments").getJSONArray("q1").length());

		// A question the server does not have ends the loading tip with the failure notice.
		QuestionDetailActivity missing = Robolectric.buildActivity(QuestionDetailActivity.class,
				new Intent(app, QuestionDetailActivity.class).putExtra("qid", "q404")).setup().get();
		await(() -> "亲,网络请求失败了哦".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertEquals(View.GONE, missing.findViewById(R.id.load_tip_layout).getVisibility());
	}

	/** K9: the chat's first opening shows the opening words, which lead to the promotion and its download. */
	@Test
	public void openingWordsAndPromotion() throws Exception {
		// With chat_opened false, ChatActivity starts OpenChatActivity first.
		prefs.edit().putBoolean("chat_opened", false).commit();
		Robolectric.buildActivity(ChatActivity.class).setup();
		Intent opening = next(OpenChatActivity.class);
		OpenChatActivity open = Robolectric.buildActivity(OpenChatActivity.class, opening).setup().get();
		await(() -> "欢迎来到1006快问".equals(open.mainWordsView.getText().toString()) ? true : null);
		open.findViewById(R.id.open_chat_promotion).performClick();
		JumpPageActivity jump = Robolectric.buildActivity(JumpPageActivity.class, next(JumpPageActivity.class)).setup().get();
		await(() -> "下载1006快问客户端".equals(jump.titleView.getText().toString()) ? true : null);
		jump.jumpButton.performClick();
		// The server records requests by path, so a size of 1 shows the button asked for the
		// package exactly once.
		await(() -> server.requests("/download/quickask.apk").size() == 1 ? true : null);
		// The toast is posted from the download thread, so it may come just after the request.
		await(() -> "已经开始下载了哦!".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		// The package waits in the app's own files, where no other app can replace it.
		Intent install = await(() -> shadowOf(app).getNextStartedActivity());
		File apk = new File(app.getFilesDir(), "_install.apk");
		// The installer gets a file Uri to _install.apk under getFilesDir, and that file holds the
		// 4 bytes that were downloaded.
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals(4, apk.length());
		open.findViewById(R.id.open_chat_start).performClick();
		assertTrue(open.isFinishing());
	}
}
