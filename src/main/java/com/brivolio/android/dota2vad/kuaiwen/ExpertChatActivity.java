/*
 * Keeps one conversation in chatItems, which is shared by reference with ChatMessageAdapter and
 * changed by worker runnables and by ExpertChatHandler, which redraws on the numbered messages the
 * workers send. History loads one page (pageIndex) at a time on a thread, and sending and
 * resending post questions on threads. Answers are fetched through FetchAnswerRunnable and turned
 * into stored, displayed rows by parseAnswer. While alive, the activity registers itself in
 * AppConfig.expertChat, and it uses the "isgetAnswer_<mid>" preference with AppConfig.retryFlag to
 * resume a pending answer once per visit.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.SpeechRecognizer;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.db.ChatNoteDao;
import com.brivolio.android.dota2vad.db.LinkDao;
import com.brivolio.android.dota2vad.db.VideoDao;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.model.Link;
import com.brivolio.android.dota2vad.model.Video;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;
import com.brivolio.android.dota2vad.utils.ToastUtil;
import com.brivolio.android.dota2vad.view.PullDownListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chat with one expert (extras "mid", "online_status", "nick_name"): its stored history
 * (pull down for older pages), questions typed or spoken, the expert's answers, polled while
 * pending, and resends of failed questions.
 */
public class ExpertChatActivity extends Activity {
	String userId;
	String midId;
	String inputText;
	SharedPreferences prefs;
	/**
	 * Built during activity construction, so the handler works on the main thread's looper and
	 * holds the activity for as long as messages are queued.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ExpertChatHandler(this);
	/**
	 * A raw list shared with the adapter and ExpertChatHandler; background code here posts its
	 * additions (MessageAddRunnable) rather than adding directly.
	 */
	List chatItems = new ArrayList();
	/**
	 * ExpertChatHandler treats pageIndex 1 as the newest page, appended at the end; any later page
	 * is prepended.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	long lastTime;
	ChatNoteDao chatStore;
	VideoDao videoStore;
	LinkDao linkStore;
	ChatMessageAdapter adapter;
	ListView messageList;
	EditText messageInput;
	PullDownListView pullDownList;
	ImageButton voiceOuterButton;
	ImageButton voiceInnerButton;
	ImageButton recordButton;
	ImageButton stopButton;
	TextView voiceUpText;
	TextView voiceDownText;
	Animation rotateAnimation;
	SpeechRecognizer speechRecognizer;
	String nickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_chat);
		AppConfig.expertChat = this;
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		userId = prefs.getString("userID", "");
		// A missing or empty mid becomes "", so midId is never null when it is used in preference
		// keys and message flags.
		midId = TextUtils.isEmpty(getIntent().getStringExtra("mid")) ? "" : getIntent().getStringExtra("mid");
		nickName = getIntent().getStringExtra("nick_name");
		((TextView) findViewById(R.id.chat_tip)).setText((nickName == null ? "" : nickName)
				+ ("1".equals(getIntent().getStringExtra("online_status")) ? " (在线)" : " (离线)"));
		chatStore = new ChatNoteDao(this);
		videoStore = new VideoDao(this);
		linkStore = new LinkDao(this);
		messageList = (ListView) findViewById(R.id.lv_message_chat_listview);
		messageInput = (EditText) findViewById(R.id.message_chat_edt);
		pullDownList = (PullDownListView) findViewById(R.id.chatting_pull_down_view);
		voiceOuterButton = (ImageButton) findViewById(R.id.ib_chat_voice_outer);
		voiceInnerButton = (ImageButton) findViewById(R.id.ib_chat_voice_inner);
		recordButton = (ImageButton) findViewById(R.id.ib1);
		stopButton = (ImageButton) findViewById(R.id.ib2);
		voiceUpText = (TextView) findViewById(R.id.tv_voice_up);
		voiceDownText = (TextView) findViewById(R.id.tv_voice_down);
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		findViewById(R.id.chat_back_expert).setOnClickListener(new ExpertChatBackListener(this));
		adapter = new ChatMessageAdapter(this, chatItems, this, chatStore);
		messageList.setAdapter(adapter);
		messageList.setOnScrollListener(new ExpertChatScrollListener(this));
		messageList.setOnTouchListener(new VoiceHideTouchListener(this));
		messageList.post(new ScrollToBottomRunnable(this));
		pullDownList.setTopViewInitialize(true);
		pullDownList.setIsCloseTopAllowRefersh(false);
		pullDownList.setHasbottomViewWithoutscroll(false);
		pullDownList.setOnRefreshAdapterDataListener(new LoadMoreListener(this));
		pullDownList.setOnListViewTopListener(new TopReachedChecker(this));
		messageInput.setOnFocusChangeListener(new InputFocusChangeListener(this));
		// onPause only cancels a session in progress; the recognizer itself lives until onDestroy
		// releases it.
		speechRecognizer = SpeechRecognizer.createRecognizer(this, new SpeechInitListener(this));
		loadHistory();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An answer still pending from an earlier visit is fetched now.
		if (!prefs.getBoolean("isgetAnswer_" + midId, true) && !AppConfig.retryFlag) {
			// Set before the fetch, so a second resume does not start another one; onDestroy
			// clears it for the next visit. The preference defaults to true, so a mid never asked
			// about is not fetched.
			AppConfig.retryFlag = true;
			fetchLatestAnswer();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		speechRecognizer.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so that code reading AppConfig.expertChat stops reaching this destroyed
		// activity, and retryFlag is reset so the next chat screen may retry a pending answer.
		AppConfig.expertChat = null;
		AppConfig.retryFlag = false;
		speechRecognizer.destroy();
	}

	@SuppressLint("SimpleDateFormat")
	public String formatTime(Date date) {
		// A new formatter per call gives month-day and 24-hour time with no year, in the default
		// locale and zone.
		return new SimpleDateFormat("MM-dd HH:mm").format(date);
	}

	/** The answer row of a reply (its "result"), stored and shown; an empty message when malformed. */
	ChatMessage parseAnswer(JSONObject json) {
		ChatMessage msg = new ChatMessage();
		try {
			// A missing result, video array or link array throws and skips everything below,
			// including the store insert, so the caller gets a blank ChatMessage that was never
			// stored or shown.
			JSONObject data = json.getJSONObject("result");
			List videos = new ArrayList();
			JSONArray array = data.getJSONArray("answer_videos");
			for (int i = 0; i < array.length(); i++) {
				Video video = new Video();
				video.setVideoName(array.getJSONObject(i).getString("title"));
				video.setVideoAddr(array.getJSONObject(i).getString("addr"));
				videos.add(video);
			}
			List links = new ArrayList();
			array = data.getJSONArray("answer_links");
			for (int i = 0; i < array.length(); i++) {
				Link link = new Link();
				link.setLinkName(array.getJSONObject(i).getString("title"));
				link.setUrl(array.getJSONObject(i).getString("link"));
				links.add(link);
			}
			msg.setType("1");
			msg.setContent(data.optString("answer", ""));
			msg.setAnswerImg(data.optString("answer_images", ""));
			msg.setAUid(data.optString("mid", ""));
			msg.setPortrait(data.optString("portrait", ""));
			msg.setNickName(data.optString("nick_name", ""));
			msg.setQUid(userId);
			msg.setSendTime(formatTime(new Date()));
			msg.setFlag(midId);
			msg.setAnswer(data.optString("qid", ""));
			msg.setVideos(videos);
			msg.setLinks(links);
			// The store's returned id becomes the message id as a string. The append is posted to
			// the UI thread because the list is shared with the adapter, which reads it there.
			msg.setId(chatStore.insert(msg) + "");
			runOnUiThread(new MessageAddRunnable(chatItems, msg));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return msg;
	}

	/** Asks for the pending answer, after 30 s when delay is set. */
	void fetchAnswer(boolean delay) {
		// The signature covers only the app key and the user, and it is computed on the calling
		// thread before the worker starts.
		String xcode = SignUtil.sign(AppConfig.appKey + userId + "SIGN_SALT_PLACEHOLDER");
		new Thread(new FetchAnswerRunnable(this, delay, xcode)).start();
	}

	void fetchLatestAnswer() {
		fetchAnswer(false);
	}

	/** Loads the history page pageIndex. */
	void loadHistory() {
		new Thread(new LoadHistoryRunnable(this)).start();
	}

	/**
	 * Marks the same object as sending ("0") and redraws before the resend thread starts. The
	 * object is returned unchanged, so callers holding it see the new status.
	 */
	public ChatMessage resendMessage(ChatMessage message) {
		message.setSendStatus("0");
		handler.sendEmptyMessage(2);
		new Thread(new ResendQuestionRunnable(this, message.getContent(), message)).start();
		return message;
	}

	public void send(View view) {
		inputText = messageInput.getText().toString();
		if (TextUtils.isEmpty(inputText)) {
			ToastUtil.show(this, "请输入内容", Toast.LENGTH_SHORT);
			return;
		}
		ChatMessage message = new ChatMessage();
		message.setAUid("");
		message.setContent(inputText);
		message.setAnswerImg("");
		message.setQUid(userId);
		message.setSendTime(formatTime(new Date()));
		message.setType("0");
		message.setFlag(midId);
		message.setSendStatus("0");
		// Added and redrawn with status "0" before the network call, so the question shows at
		// once. SendQuestionRunnable gets the same object to update later.
		chatItems.add(message);
		handler.sendEmptyMessage(2);
		messageInput.setText("");
		new Thread(new SendQuestionRunnable(this, message)).start();
	}

	public void sayPrepare(View view) {
		View voicePanel = findViewById(R.id.ll_voice);
		if (voicePanel.getVisibility() == View.GONE) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
			voicePanel.setVisibility(View.VISIBLE);
		} else {
			voicePanel.setVisibility(View.GONE);
		}
		// Selecting index size, one past the last row, scrolls the list to its end whether the
		// panel opened or closed.
		messageList.setSelection(chatItems.size());
	}

	public void startSay(View view) {
		recordButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.VISIBLE);
		voiceUpText.setText("");
		voiceDownText.setText("正在聆听您的问题");
		// All four voice buttons are disabled here, and nothing in this method enables them again.
		voiceOuterButton.setEnabled(false);
		voiceInnerButton.setEnabled(false);
		recordButton.setEnabled(false);
		stopButton.setEnabled(false);
		speechRecognizer.setParameter("language", "zh_cn");
		speechRecognizer.setParameter("engine_type", "cloud");
		speechRecognizer.setParameter("text_encoding", "utf-8");
		// A start code other than SUCCESS posts the failure display through the handler.
		if (speechRecognizer.startListening(new SpeechRecognizerListener(this)) != ErrorCode.SUCCESS) {
			handler.post(new ShowRecognizeFailedRunnable(this));
		}
	}
}
