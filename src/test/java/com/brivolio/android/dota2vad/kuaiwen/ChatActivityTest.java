/*
 * Exercises the question-and-answer chat: ChatActivity with history kept by ChatNoteDao, voice
 * input, hot-question completion and reanswers, all against a StubServer loaded from chat.json. It
 * also covers ChatDotaService polling and pushes while the chat is closed, and the push token
 * upload done by DotaApplication. setUp gives user u8 a chat opened before and resets two static
 * AppConfig flags, which would otherwise carry over between tests. Tests open the chat with
 * openChat, send with ask and read rendered rows with row. Every wait goes through await.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.TestSupport;
import com.brivolio.android.dota2vad.db.ChatNoteDao;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.iflytek.cloud.SpeechRecognizer;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	StubServer server;
	Application app;
	/**
	 * The "chat" preferences, read by the activity and the service and changed by the tests to
	 * switch user and flags.
	 */
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start();
		server.load(new File("src/test/resources/data/chat.json"));
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("chat", 0);
		prefs.edit().putString("userID", "u8").putBoolean("chat_opened", true).commit();
		// Static fields outlive a test, so they are cleared before each one.
		AppConfig.waitingForAnswer = false;
		AppConfig.hasSynced = false;
	}

	/** TestSupport.waitFor with up to 30 s: the first HTTP client use loads many classes on a busy machine. */
	static <T> T await(java.util.concurrent.Callable<T> check) throws Exception {
		// Three tries of waitFor: the first two AssertionErrors are swallowed and the third is
		// rethrown; any other exception from check passes straight out.
		for (int i = 0;; i++) {
			try {
				return TestSupport.waitFor(check);
			} catch (AssertionError e) {
				if (i == 2) {
					throw e;
				}
			}
		}
	}

	ChatActivity openChat() throws Exception {
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
		// progressLayout turns GONE when the history load is done; rows read earlier could be
		// missing.
		await(() -> chat.progressLayout.getVisibility() == View.GONE ? true : null);
		return chat;
	}

	/** The text a chat row shows. */
	static String row(ChatActivity chat, int position) {
		// Renders the row with the adapter's getView and no recycled view, as the list would, then
		// reads tv_chat_msg.
		ListAdapter adapter = chat.listView.getAdapter();
		View view = adapter.getView(position, null, chat.listView);
		return ((TextView) view.findViewById(R.id.tv_chat_msg)).getText().toString();
	}

	void ask(ChatActivity chat, String question) {
		chat.inputEdit.setText(question);
		// Goes through the send button, the same path as a user.
		chat.findViewById(R.id.chat_send).performClick();
	}

	/** K1: a typed question gets its answer row (links, videos, suggestions); it stays in the history. */
	@Test
	public void askShowsAnswerRowAndKeepsHistory() throws Exception {
		ChatActivity chat = openChat();
		assertEquals(1, chat.messages.size()); // the greeting
		ask(chat, "肉山多久刷新");
		// Greeting, question and answer.
		await(() -> chat.messages.size() == 3 ? true : null);
		assertEquals("肉山多久刷新", row(chat, 1));
		assertEquals("8到11分钟", row(chat, 2));
		ChatMessage answer = (ChatMessage) chat.messages.get(2);
		assertEquals(1, answer.getLinks().size());
		assertEquals(1, answer.getVideos().size());
		assertEquals(1, answer.getQuestions().size()); // q3 shares 肉山
		// "2" marks a question that reached the server; the failed send below shows "1".
		assertEquals("2", ((ChatMessage) chat.messages.get(1)).getSendStatus());
		chat.finish();

		// A fresh activity must rebuild all three rows from storage, including the answer's
		// suggested question.
		ChatActivity again = openChat();
		assertEquals(3, again.messages.size());
		assertEquals("8到11分钟", row(again, 2));
		assertEquals(1, ((ChatMessage) again.messages.get(2)).getQuestions().size());
	}

	/** K1: history that arrives while the chat is briefly left is shown on return. */
	@Test
	public void historyArrivingWhileLeftIsShown() throws Exception {
		ChatMessage old = new ChatMessage();
		old.setType("0");
		old.setContent("肉山多久刷新");
		old.setSendTime("12-01 10:00");
		// Stored straight into the database before any activity exists.
		new ChatNoteDao(app).insertMessage(old);
		// Built step by step rather than with setup(), so the activity can be paused before the
		// history page arrives.
		ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).create().start().resume();
		ChatActivity chat = controller.get();
		controller.pause(); // left before the history page came in
		await(() -> chat.progressLayout.getVisibility() == View.GONE ? true : null);
		controller.resume();
		// Only the stored question, with no greeting in front of it.
		assertEquals(1, chat.messages.size());
		assertEquals("肉山多久刷新", row(chat, 0));
	}

	/** K1: a send that fails is marked, and resending it from the row gets the answer. */
	@Test
	public void failedSendCanBeResent() throws Exception {
		// An empty userID makes the send fail.
		prefs.edit().putString("userID", "").commit();
		ChatActivity chat = openChat();
		ask(chat, "影魔怎么出装");
		await(() -> "1".equals(((ChatMessage) chat.messages.get(1)).getSendStatus()) ? true : null);
		// Restored before the resend, so the retry can succeed.
		prefs.edit().putString("userID", "u8").commit();

		// Row 1 is the failed question; its chat_fail icon opens the resend dialog.
		View row = chat.listView.getAdapter().getView(1, null, chat.listView);
		row.findViewById(R.id.chat_fail).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_chat_dialog_resend).performClick();
		await(() -> chat.messages.size() == 3 ? true : null);
		assertEquals("假腿黑皇杖", row(chat, 2));
		assertEquals("2", ((ChatMessage) chat.messages.get(1)).getSendStatus());
		// Exactly one /question/ request is logged, the one made by the resend.
		assertEquals(1, server.requests("/question/").size());
	}

	/** K2: the recognizer's text lands in the input box. */
	@Test
	public void voiceTextGoesIntoInput() throws Exception {
		ChatActivity chat = openChat();
		// The voice button shows the ll_voice panel; the inner button starts listening.
		chat.findViewById(R.id.ib_chat_voice).performClick();
		assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_voice).getVisibility());
		chat.findViewById(R.id.ib_chat_voice_inner).performClick();
		// The recognizer is driven from the test with the spoken text; idling the main looper
		// delivers it to the activity.
		SpeechRecognizer.speak("肉山多久刷新");
		ShadowLooper.idleMainLooper();
		assertEquals("肉山多久刷新", chat.inputEdit.getText().toString());
		assertEquals("说出您的问题", chat.voiceDownText.getText().toString());
	}

	/** K3: the hot questions are fetched once (no repeats) and complete the input on the next open. */
	@Test
	public void hotQuestionsCompleteInput() throws Exception {
		// With the stored list removed, this open must fetch it.
		prefs.edit().remove("hotQuestion").commit();
		openChat();
		String hot = await(() -> prefs.getString("hotQuestion", null));
		// Stored as one string with ## between questions.
		assertEquals("肉山多久刷新##影魔怎么出装##肉山盾有什么用", hot);

		ChatActivity chat = openChat();
		chat.inputEdit.setText("肉山");
		// The input's adapter filters off the calling thread, hence the wait for its count.
		ListAdapter suggestions = chat.inputEdit.getAdapter();
		// Two of the three stored questions contain the typed text.
		await(() -> suggestions.getCount() == 2 ? true : null);
		assertEquals("肉山多久刷新", suggestions.getItem(0));
		assertEquals("肉山盾有什么用", suggestions.getItem(1));
		// The second open used the stored list, so there was only one request.
		assertEquals(1, server.requests("/GetHotQaList/").size());
	}

	/** K5: an inexact answer offers another; asking for it brings a different answer row, again on a second asking. */
	@Test
	public void reanswerBringsAnotherAnswer() throws Exception {
		ChatActivity chat = openChat();
		ask(chat, "肉山刷新时间");
		await(() -> chat.messages.size() == 3 ? true : null);
		assertEquals("8到11分钟", row(chat, 2));
		View answerRow = chat.listView.getAdapter().getView(2, null, chat.listView);
		// The answer row shows the ll_reanswer choice.
		assertEquals(View.VISIBLE, answerRow.findViewById(R.id.ll_reanswer).getVisibility());

		answerRow.findViewById(R.id.ll_reanswer_tv2).performClick();
		await(() -> chat.messages.size() == 4 ? true : null);
		assertEquals("死后复活", row(chat, 3));
		// The first answer's index is 1 after one reanswer.
		assertEquals(1, ((ChatMessage) chat.messages.get(2)).getIndex());
		assertTrue(server.requests("/Reanswer/").size() == 1);

		// a second one in the same run is fetched too
		chat.listView.getAdapter().getView(3, null, chat.listView).findViewById(R.id.ll_reanswer_tv2).performClick();
		// A second reanswer in the same run also goes to the server and adds a fifth row.
		await(() -> chat.messages.size() == 5 ? true : null);
		assertEquals("8到11分钟", row(chat, 4));
	}

	/** K10: with the chat closed, the service polls the pending answers, stores them and notifies; a push fetches an expert's. */
	@Test
	public void serviceFetchesPendingAnswersAndPushes() throws Exception {
		// The answer flags are keyed isgetAnswer_ plus an expert id, empty for ordinary answers
		// and e1 for the expert later on.
		prefs.edit().putBoolean("isgetAnswer_", false).putBoolean("isstopNote", false).commit();
		// The pending question matches nothing until its answer is stored.
		server.data.getJSONArray("chat_questions").put(new org.json.JSONObject("{\"qid\":\"q4\",\"question\":\"TI4冠军是谁\","
				+ "\"answer\":\"Newbee\",\"answer_videos\":[],\"answer_links\":[]}"));
		// Only create is called; the looper is then moved 5 s ahead so the service's scheduled
		// work runs.
		Robolectric.buildService(ChatDotaService.class).create();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		// chatNotes turns true once the service has stored a fetched answer.
		await(() -> prefs.getBoolean("chatNotes", false) ? true : null);
		NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		assertEquals("您的问题有答案啦", shadowOf(nm).getAllNotifications().get(0).tickerText);
		// The empty last argument reads the ordinary chat; "e1" below reads that expert's
		// messages.
		ChatMessage stored = new ChatNoteDao(app).queryMessages(0, 20, "").get(0);
		assertEquals("Newbee", stored.getContent());

		// The push carries expert id e1 in its extra JSON; the receiver reacts by starting
		// ChatDotaService.
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"mid\":\"e1\",\"nick_name\":\"小智\"}");
		app.sendBroadcast(push);
		ShadowLooper.idleMainLooper();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(ChatDotaService.class.getName(), start.getComponent().getClassName());
		// Robolectric does not run a started service, so it is built from that intent and given
		// one start command with flags 0 and start id 1.
		Robolectric.buildService(ChatDotaService.class, start).create().startCommand(0, 1);
		await(() -> "1006快问".equals(shadowOf(nm).getAllNotifications().get(0).tickerText) ? true : null);
		// Experts with new answers are kept as their ids, each followed by #.
		assertEquals("e1#", prefs.getString("has_new_expert_answer", ""));
		assertEquals("假腿黑皇杖", new ChatNoteDao(app).queryMessages(0, 20, "e1").get(0).getContent());
	}

	/** K10: an interim answer (flag 1) that comes while the chat is closed is stored and notified. */
	@Test
	public void serviceKeepsInterimAnswer() throws Exception {
		prefs.edit().putBoolean("isgetAnswer_", false).putBoolean("isstopNote", false).commit();
		// flag 1 is an interim answer; an empty mid means it is not from an expert.
		StubServer.list(server.data, "chat_ready").put(new JSONObject().put("user", "u8").put("mid", "").put("flag", 1)
				.put("result", new JSONObject().put("answer", "小智正在查")));
		Robolectric.buildService(ChatDotaService.class).create();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		ChatMessage stored = await(() -> new ChatNoteDao(app).queryMessages(0, 20, "").stream().findFirst().orElse(null));
		assertEquals("小智正在查", stored.getContent());
		NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		await(() -> shadowOf(nm).size() == 1 ? true : null);
		assertEquals("您的问题有答案啦", shadowOf(nm).getAllNotifications().get(0).tickerText);

		// An expert's interim answer marks that expert, as a ready one does.
		prefs.edit().putBoolean("isgetAnswer_e1", false).commit();
		StubServer.list(server.data, "chat_ready").put(new JSONObject().put("user", "u8").put("mid", "e1").put("flag", 1)
				.put("result", new JSONObject().put("answer", "稍等").put("nick_name", "小智")));
		// 30 s of looper time lets the service's scheduled polls run again and pick up the new
		// entry.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		await(() -> "1006快问".equals(shadowOf(nm).getAllNotifications().get(0).tickerText) ? true : null);
		assertEquals("e1#", prefs.getString("has_new_expert_answer", ""));
		// The expert flag is set alongside the expert mark.
		assertTrue(prefs.getBoolean("chatNotes_erpert", false));
	}

	/** K11: the application starts speech and push and uploads the push token for the user. */
	@Test
	public void applicationUploadsPushToken() throws Exception {
		((DotaApplication) app).onCreate();
		// Only the id's presence is checked, never its value.
		String id = JPushInterface.getRegistrationID(app);
		assertTrue(id.length() > 0);
		await(() -> id.equals(prefs.getString("registrationID", null)) ? true : null);
		// The server holds the same id under u8's token record, so the upload reached it.
		assertEquals(id, server.data.getJSONObject("user_tokens").getJSONObject("u8").getString("registrationID"));
	}
}
