/*
 * Runs the question-and-answer chat screen, where the user asks by typing or by voice and answers
 * come from a server. onCreate publishes this instance in AppConfig.chatActivity, opens the four
 * DAOs, binds the views and builds ChatAdapter over the messages list. It then starts a history
 * load and ChatDotaService, and may fetch hot questions for the input's autocomplete. Network work
 * runs on plain threads built from runnables that receive this activity and report back through
 * handler messages. buildMessage is the path by which an answer is both shown and stored. onPause
 * and onResume flip resumed, AppConfig.pageState, AppConfig.isChatOpen and the "isstopNote"
 * preference in pairs.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.db.ChatNoteDao;
import com.brivolio.android.dota2vad.db.LinkDao;
import com.brivolio.android.dota2vad.db.QuestionDao;
import com.brivolio.android.dota2vad.db.VideoDao;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.model.Link;
import com.brivolio.android.dota2vad.model.Question;
import com.brivolio.android.dota2vad.model.Video;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;
import com.brivolio.android.dota2vad.utils.ToastUtil;
import com.brivolio.android.dota2vad.view.PullDownListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends Activity {
	private static final Integer TIMEOUT_MILLIS = 5000;

	String userId;
	AutoCompleteTextView inputEdit;
	String inputText;
	ChatAdapter chatAdapter;
	PullDownListView pullDownView;
	ChatNoteDao chatStore;
	boolean autoScroll = true;
	LinearLayout progressLayout;
	TextView chatTip;
	private LinearLayout voicePanel;
	SpeechRecognizer speechRecognizer;
	Animation rotateAnimation;
	ImageButton voiceOuterButton;
	ImageButton voiceInnerButton;
	TextView voiceUpText;
	TextView voiceDownText;
	private Animation pulseAnimation;
	VideoDao videoStore;
	LinkDao linkStore;
	QuestionDao questionStore;
	String hotQuestion;
	Boolean resumed;
	private View loadingView;
	/**
	 * Starts true, but onCreate sets it false before the first onResume, so the chatNotes branch
	 * there is allowed to run.
	 */
	boolean fromHistory = true;
	ImageButton stopButton;
	ImageButton recordButton;
	Integer pageIndex = 1;
	Integer pageSize = 20;
	SharedPreferences prefs;
	/**
	 * Holds the return code of the last startListening call, which startSay compares with
	 * ErrorCode.SUCCESS.
	 */
	int speechResultCode = 0;
	ListView listView;

	/**
	 * The same list object is handed to ChatAdapter, so adding to it changes what the chat list
	 * shows. send adds on the calling thread, while buildMessage posts its add to the UI thread.
	 */
	List messages = new ArrayList();
	/**
	 * Collects every thread started by fetchAnswerAsync. The list is emptied only by
	 * hasPendingFetch, and only once none of them is alive.
	 */
	private List threads = new ArrayList();
	/**
	 * Stays "" when the intent carries no mid. It becomes the flag of each outgoing and built
	 * message and the suffix of the "isgetAnswer_" preference key.
	 */
	String mid = "";
	long lastLoadTime = 0;

	@SuppressLint("HandlerLeak")
	Handler handler = new ChatActivityHandler(this);
	private AbsListView.OnScrollListener scrollListener = new ChatListScrollListener(
			this);

	private View.OnTouchListener touchListener = new ChatNoOpTouchListener(this);

	private com.brivolio.android.dota2vad.view.LoadMoreCallback refreshListener = new ChatLoadMoreListener(
			this);

	private com.brivolio.android.dota2vad.view.PullDownTopListener topListener = new ListTopChecker(
			this);

	/**
	 * Adds the message to the shown list (on the UI thread) before storing it, then takes its id from the row id that
	 * insertMessage returns. The flag is always the current mid.
	 */
	final ChatMessage buildMessage(String type, String content, String answerImg,
			String time, String qUid, String aUid, String portrait, String nickName,
			List links, int total, List videos, String qid, List questions) {
		ChatMessage message = new ChatMessage();
		message.setAUid(aUid);
		message.setContent(content);
		message.setAnswerImg(answerImg);
		message.setQUid(qUid);
		message.setSendTime(time);
		message.setType(type);
		message.setPortrait(portrait);
		message.setNickName(nickName);
		message.setFlag(mid);
		message.setLinks(links);
		message.setTotal(total);
		message.setVideos(videos);
		message.setQuestions(questions);
		message.setAnswer(qid);

		runOnUiThread(new MessageAddRunnable(messages, message));
		Long chatId = chatStore.insertMessage(message);
		// The list holds this same object, so the id set after the insert is also seen on the
		// entry added through runOnUiThread.
		message.setId(chatId + "");
		return message;
	}

	/**
	 * Reads the "result" object. Text fields default to "" and exact_match defaults to 1, which
	 * becomes the message total. answer_videos, answer_links and suggest are read with
	 * getJSONArray and each entry with getString, so a missing array or key throws. An exception
	 * before buildMessage returns the blank ChatMessage created at the start, with nothing shown
	 * or stored.
	 */
	ChatMessage parseAnswer(JSONObject json) {
		ChatMessage msg = new ChatMessage();
		try {
			JSONObject data = json.getJSONObject("result");
			String answer = data.optString("answer", "");
			String images = data.optString("answer_images", "");
			String expertUid = data.optString("mid", "");
			String portrait = data.optString("portrait", "");
			String nickname = data.optString("nick_name", "");
			int rightAnswer = data.optInt("exact_match", 1);
			String questionId = data.optString("qid", "");
			JSONArray answer_videos = data.getJSONArray("answer_videos");
			JSONArray answer_links = null;
			JSONObject link = null;
			List linkList = new ArrayList();
			List videoList = new ArrayList();
			List questionList = new ArrayList();

			// 答复关联视频
			if (answer_videos.length() > 0) {
				Video video = null;
				for (int i = 0; i < answer_videos.length(); i++) {
					video = new Video();
					link = (JSONObject) answer_videos.get(i);
					// Each video entry needs both "title" and "addr"; one incomplete entry aborts
					// the whole answer.
					video.setVideoName(link.getString("title"));
					video.setVideoAddr(link.getString("addr"));
					videoList.add(video);
				}
			}

			// Each link entry needs "title" and "link", and the link URL is taken from the "link"
			// key.
			answer_links = data.getJSONArray("answer_links");
			int links = answer_links.length();
			if (links > 0) {
				Link linkItem = null;
				for (int i = 0; i < links; i++) {
					linkItem = new Link();
					link = (JSONObject) answer_links.get(i);
					linkItem.setLinkName(link.getString("title"));
					linkItem.setUrl(link.getString("link"));
					linkList.add(linkItem);
				}
			}

			// The answer_links variable is reused here for the suggested questions, each of which
			// needs "question" and "qid".
			answer_links = data.getJSONArray("suggest");
			int suggest = answer_links.length();
			if (suggest > 0) {
				Question question = null;
				for (int i = 0; i < suggest; i++) {
					question = new Question();
					link = (JSONObject) answer_links.get(i);
					question.setName(link.getString("question"));
					question.setQid(link.getString("qid"));
					questionList.add(question);
				}
			}
			// Type "1" marks an answer, whereas send uses "0" for the user's own question. The
			// asker is userId and the answerer is the expert mid from the response. questionId is
			// stored through setAnswer, which reanswer later reads back with getAnswer.
			msg = buildMessage("1", answer, images, formatTime(new Date()), userId,
					expertUid, portrait, nickname, linkList, rightAnswer,
					videoList, questionId, questionList);

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return msg;
	}

	/**
	 * The xcode signature is SignUtil.sign over appKey + userId + a fixed salt. The fetch thread
	 * is recorded in threads so that hasPendingFetch can see it. onResume calls this with (true,
	 * 0) and fetchAnswer calls it with (false, 1).
	 */
	final void fetchAnswerAsync(Boolean flag, int mode) {
		String sign = SignUtil.sign(new StringBuilder().append(
				AppConfig.appKey).append(userId).append("SIGN_SALT_PLACEHOLDER")
				.toString());
		Thread thread = new Thread(new GetAnswerRunnable(this, flag, mode, sign));
		thread.start();
		threads.add(thread);
	}

	private void loadHotQa() {
		// userId is read again from the preferences before signing, so the signature matches the
		// id stored there at this moment.
		userId = prefs.getString("userID", "");
		String signStr = AppConfig.appKey + userId + "SIGN_SALT_PLACEHOLDER";
		String sign = SignUtil.sign(signStr);
		String url = new StringBuilder().append(AppConfig.serverUrl)
				.append("GetHotQaList/").append(AppConfig.appKey)
				.append("/?user=").append(userId).append("&xcode=")
				.append(sign).append("&channel=3").toString();
		com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
		// The request is asynchronous, so the autocomplete that onCreate builds right after this
		// call uses the cached hotQuestion value, not the new response.
		httpClient.get(url, new HotQuestionCallback(this));
	}

	private void initListView() {
		loadingView = getLayoutInflater().inflate(R.layout.loading_view, null);
		listView.setAdapter(chatAdapter);
		listView.setOnScrollListener(scrollListener);
		// With normal transcript mode the list scrolls to new rows only when the user is already
		// at the bottom.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		listView.setOnTouchListener(touchListener);
		listView.setKeepScreenOn(true);
		// The scroll is posted so that it runs after the list has been laid out with its adapter.
		listView.post(new ChatScrollToBottomRunnable(this));
		registerForContextMenu(listView);
		pullDownView = (PullDownListView) findViewById(R.id.chatting_pull_down_view);
		pullDownView.setTopViewInitialize(true);
		pullDownView.setIsCloseTopAllowRefersh(false);
		pullDownView.setHasbottomViewWithoutscroll(false);
		pullDownView.setOnRefreshAdapterDataListener(refreshListener);
		pullDownView.setOnListViewTopListener(topListener);

	}

	final void loadHistory() {
		// This thread is not added to threads, so hasPendingFetch does not wait for the history
		// load.
		Thread getHistoryThread = new Thread(new ChatLoadHistoryRunnable(this));
		getHistoryThread.start();

	}

	private void bindViews() {
		inputEdit = (AutoCompleteTextView) findViewById(R.id.message_chat_edt);
		listView = (ListView) findViewById(R.id.lv_message_chat_listview);
		voicePanel = (LinearLayout) findViewById(R.id.ll_voice);
		voiceOuterButton = (ImageButton) findViewById(R.id.ib_chat_voice_outer);
		voiceInnerButton = (ImageButton) findViewById(R.id.ib_chat_voice_inner);
		voiceUpText = (TextView) findViewById(R.id.tv_voice_up);
		voiceDownText = (TextView) findViewById(R.id.tv_voice_down);
		stopButton = (ImageButton) findViewById(R.id.ib2);
		recordButton = (ImageButton) findViewById(R.id.ib1);
		progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
		chatTip = (TextView) findViewById(R.id.chat_tip);
	}

	private void initAnimations() {
		rotateAnimation = AnimationUtils.loadAnimation(ChatActivity.this,
				R.anim.rotate);
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(linearInterpolator);
		// Scales between 90% and 110% around the view's centre for 2000 ms a run. A repeat count
		// of 30 means 31 runs, about 62 seconds in all.
		pulseAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		pulseAnimation.setDuration(2000);
		pulseAnimation.setRepeatCount(30);
	}

	final void fetchAnswer() {
		fetchAnswerAsync(Boolean.valueOf(false), 1);
	}

	private void configureSpeech() {
		// These parameters are set again by startSay before each listening session: Chinese
		// language, the cloud engine and UTF-8 text.
		speechRecognizer.setParameter("language", "zh_cn");
		speechRecognizer.setParameter("vad_bos", "4000");
		speechRecognizer.setParameter("vad_eos", "1000");
		speechRecognizer.setParameter("asr_ptt", "1");
		speechRecognizer.setParameter("engine_type", "cloud");
		speechRecognizer.setParameter("text_encoding", "utf-8");
	}

	private void handleBack() {
		// A back press first closes an open voice panel; only a back press with the panel already
		// gone finishes the activity.
		if (voicePanel.getVisibility() != View.GONE) {
			voicePanel.setVisibility(View.GONE);

		} else {

			finish();
		}
	}

	/**
	 * Marks the message as pending again ("0", the same status send uses) and refreshes the list
	 * with handler message 2 before resubmitting its text on a new thread. It goes through
	 * AppConfig.chatActivity, which is set only between onCreate and onDestroy.
	 */
	public ChatMessage resendMessage(ChatMessage message) {
		message.setSendStatus("0");
		AppConfig.chatActivity.handler.sendEmptyMessage(2);
		String questionStr = message.getContent();
		Thread submitThread = new Thread(new ResubmitQuestionRunnable(this,
				questionStr, message));
		submitThread.start();
		return message;
	}

	/**
	 * Returns true at the first thread that is still alive and leaves the list untouched. Only
	 * when every entry is dead, or the list is empty, does it clear threads and return false. For
	 * example, with threads [dead, alive] it skips the first, meets the second and returns true,
	 * keeping both.
	 */
	public Boolean hasPendingFetch() {
		boolean alive = false;
		Iterator iterator = this.threads.iterator();
		while (true) {
			if (iterator.hasNext()) {
				Thread thread = (Thread) iterator.next();
				if (!thread.isAlive())
					continue;
				alive = true;
			}
			if (!alive)
				this.threads.clear();
			return Boolean.valueOf(alive);
		}

	}

	@SuppressLint("SimpleDateFormat")
	public String formatTime(Date date) {
		// Gives month-day hour:minute with no year, in the device's default time zone.
		DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		return dateFormat.format(date);
	}

	public void reanswer(int position) {
		// position indexes the messages of the activity published in AppConfig.chatActivity. The
		// qid is the one parseAnswer stored in the answer field.
		String qid = ((ChatMessage) AppConfig.chatActivity.messages.get(position)).getAnswer();
		new Thread(new ReanswerTask(this, qid, position)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Published statically so that resendMessage, reanswer and other classes can reach the
		// live instance; onDestroy clears it.
		AppConfig.chatActivity = this;
		resumed = true;
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_chat);
		mid = TextUtils.isEmpty(getIntent().getStringExtra("mid")) ? ""
				: getIntent().getStringExtra("mid");
		chatStore = new ChatNoteDao(this);
		videoStore = new VideoDao(this);
		linkStore = new LinkDao(this);
		questionStore = new QuestionDao(this);
		bindViews();

		fromHistory = false;
		AppConfig.isChatOpen = false;
		findViewById(R.id.chat_back_expert).setOnClickListener(
				new ChatCloseClickListener(this));
		prefs = this.getSharedPreferences("chat", Context.MODE_PRIVATE);
		userId = prefs.getString("userID", "");
		// chatNotes is reset to false here, so the first onResume after creation skips its
		// chatNotes branch unless the flag is set again in between.
		prefs.edit().putBoolean("chatNotes", false).commit();
		initAnimations();
		chatAdapter = new ChatAdapter(this, messages, this,
				chatStore);
		initListView();
		// initListener is declared further down, but field initializers run when the object is
		// built, which is before onCreate.
		speechRecognizer = SpeechRecognizer.createRecognizer(this,
				initListener);
		inputEdit.setOnFocusChangeListener(new ChatInputFocusListener(this));
		// This replaces the ChatNoOpTouchListener that initListView set, because a view keeps only
		// one touch listener.
		listView.setOnTouchListener(new ChatTouchListener(this));

		loadHistory();
		// The chat service polls for answers while the chat is closed.
		startService(new Intent(this, ChatDotaService.class));
		// The first time the chat opens, its opening screen comes first.
		if (!prefs.getBoolean("chat_opened", false)) {
			prefs.edit().putBoolean("chat_opened", true).commit();
			startActivity(new Intent(this, OpenChatActivity.class));
		}

		inputEdit.setOnClickListener(new ChatClickListener(this));

		String tip = getIntent().getStringExtra("friendTip");
		// Handler message 8 carries the tip text in obj. onNewIntent sends the same message when a
		// later intent brings a tip.
		if (!TextUtils.isEmpty(tip)) {
			Message msg = Message.obtain();
			msg.what = 8;
			msg.obj = tip;
			handler.sendMessage(msg);
		}

		hotQuestion = prefs.getString("hotQuestion", "");
		long now = new Date().getTime();
		long last = prefs.getLong("hotQuestion_time", 0);

		// refresh the hot questions when missing or older than three days
		if (TextUtils.isEmpty(hotQuestion) || now - last > 3 * 24 * 3600 * 1000) {
			loadHotQa();
		}
		// Cached questions are joined by "##". An empty cache splits into a single empty entry.
		String[] qas = hotQuestion.split("##");
		AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(
				ChatActivity.this, qas);
		inputEdit.setAdapter(autoCompleteAdapter);
	}

	private InitListener initListener = new ChatSpeechInitListener(this);

	private RecognizerListener recognizerListener = new ChatSpeechRecognizerListener(
			this);

	protected void onDestroy() {
		// The adapter reference is dropped first. After super.onDestroy, the static reference is
		// cleared and the recognizer is cancelled before it is destroyed.
		chatAdapter = null;
		super.onDestroy();
		AppConfig.chatActivity = null;
		speechRecognizer.cancel();
		speechRecognizer.destroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here, so the system's default back handling never runs
		// for this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String tip = intent.getStringExtra("friendTip");
		if (!TextUtils.isEmpty(tip)) {
			Message msg = Message.obtain();
			msg.what = 8;
			msg.obj = tip;
			handler.sendMessage(msg);
		}

	}

	protected void onPause() {
		super.onPause();
		this.resumed = false;
		AppConfig.pageState = 1;
		// isstopNote is false while the chat is paused and is set true again at the end of
		// onResume.
		prefs.edit().putBoolean("isstopNote", false).commit();
		// Broadcasts android.CHAT_RECEIVER with from=chatactivity_receiver to announce that the
		// chat has left the foreground.
		Intent i = new Intent();
		i.setAction("android.CHAT_RECEIVER");
		i.putExtra("from", "chatactivity_receiver");
		sendBroadcast(i);
		AppConfig.isChatOpen = false;
		ToastUtil.dismiss();
		speechRecognizer.cancel();
	}

	protected void onResume() {
		super.onResume();
		this.resumed = true;
		AppConfig.pageState = 0;
		// Both preferences default to true when absent. If chatNotes is true and the chat is not
		// from history, an answer fetch starts straight away with no check for a running fetch. If
		// chatNotes and isgetAnswer_<mid> are both false, a fetch starts only when hasPendingFetch
		// finds no live thread, and the chat is marked open. For example, with mid "" the key read
		// is "isgetAnswer_".
		boolean chatNotes = this.prefs.getBoolean("chatNotes", true);
		if (chatNotes && !this.fromHistory) {
			this.handler.sendEmptyMessage(4);
			Log.i("ChatActivity", "answer 1");
			fetchAnswerAsync(Boolean.valueOf(true), 0);
		}
		boolean isNeedAnswer = this.prefs.getBoolean("isgetAnswer_" + this.mid,
				true);
		if (!chatNotes && !isNeedAnswer) {
			Log.i("ChatActivity", "answer 2");
			if (!hasPendingFetch()) {
				Log.i("ChatActivity", "getAnswer()");
				fetchAnswerAsync(Boolean.valueOf(true), 0);
			}
			AppConfig.isChatOpen = true;

		}
		prefs.edit().putBoolean("isstopNote", true).commit();
	}

	public void sayPrepare(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Opening the voice panel hides the soft keyboard first; tapping again only closes the
		// panel. Either way the list is then moved toward its last row.
		if (voicePanel.getVisibility() == View.GONE) {
			imm.hideSoftInputFromWindow(inputEdit
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			voicePanel.setVisibility(View.VISIBLE);
		} else {
			voicePanel.setVisibility(View.GONE);
		}

		listView.setSelection(messages.size());

	}

	// 语音识别输入
	public void startSay(View view) {
		recordButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.VISIBLE);

		recordButton.setAnimation(pulseAnimation);
		voiceUpText.setText("");
		voiceDownText.setText("正在聆听您的问题");
		// All four voice buttons stay disabled while listening, so a second session cannot be
		// started.
		voiceOuterButton.setEnabled(false);
		voiceInnerButton.setEnabled(false);
		recordButton.setEnabled(false);
		stopButton.setEnabled(false);
		configureSpeech();
		speechResultCode = speechRecognizer.startListening(recognizerListener);
		// A non-zero code means listening did not start, and no callback will reset the panel.
		if (speechResultCode != ErrorCode.SUCCESS) {
			Toast.makeText(this, "识别失败,请重新输入", Toast.LENGTH_SHORT).show();
			voiceOuterButton.setEnabled(true);
			voiceInnerButton.setEnabled(true);
			recordButton.setEnabled(true);
			stopButton.setEnabled(true);
			recordButton.clearAnimation();
			recordButton.setVisibility(View.INVISIBLE);
			stopButton.setVisibility(View.INVISIBLE);
			voiceUpText.setText("在线为您解答各类游戏疑难问题");
			voiceDownText.setText("说出您的问题");
		}
	}

	// 文本输入
	public void send(View view) {
		// Text messages are added and shown here but not stored, unlike answers, which go through
		// buildMessage. Type "0" with status "0" marks a pending question. Handler message 2
		// refreshes the list, and the input is cleared before the submit thread starts.
		ChatMessage message = new ChatMessage();
		inputText = inputEdit.getText().toString();
		if (TextUtils.isEmpty(inputText)) {
			ToastUtil.show(this, "请输入内容", Toast.LENGTH_SHORT);
		} else {
			message.setAUid("");
			message.setContent(inputText);
			message.setAnswerImg("");
			message.setQUid(userId);
			message.setSendTime(formatTime(new Date()));
			message.setType("0");
			message.setFlag(mid);
			message.setSendStatus("0");
			messages.add(message);
			handler.sendEmptyMessage(2);
			inputEdit.setText("");
			new Thread(new SubmitQuestionRunnable(this, message)).start();
		}
	}

}
