/*
 * Runs in the background to fetch answers to the user's questions from the server, store them in
 * the local message store and alert the user with a notification. onCreate reads the user id from
 * the "chat" preferences and posts two runnables on a Handler. Each start command passes its
 * "extras" string to a parse task on a new thread. pollAnswer signs and posts a request, then
 * either stores an interim answer directly or parses a full one through parseAnswer and
 * buildAnswer. currentMid is set at the start of each poll and tags every stored message, and
 * expert threads with answers are recorded in a preferences list that ExpertActivity reads.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.brivolio.android.dota2vad.HttpHelper;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.db.ChatNoteDao;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.model.Link;
import com.brivolio.android.dota2vad.model.Question;
import com.brivolio.android.dota2vad.model.Video;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatDotaService extends Service {
	/**
	 * Delay in milliseconds before reminderTask first runs, so 60 000 ms.
	 */
	private static final Integer pollInterval = 60 * 1000;
	/**
	 * Delay of 5 000 ms before pollTask first runs; it is package-visible, so other classes in
	 * this package can read it.
	 */
	static final Integer startDelay = 5 * 1000;

	private ChatNoteDao chatStore;

	/**
	 * Mid of the thread being polled; pollAnswer sets it before anything is stored, and both
	 * storing paths copy it into the message's flag.
	 */
	String currentMid;

	private Context appContext;

	private String userId;

	private Boolean isRunning = false;

	/**
	 * Created while the service is constructed, so the runnables posted to it run on that thread's
	 * looper.
	 */
	Handler handler = new Handler();

	SharedPreferences prefs;

	/**
	 * Both runnables hold a reference to this service and are first posted in onCreate.
	 */
	private Runnable reminderTask = new ChatServiceReminderTask(this);

	Runnable pollTask = new ChatServiceTimerTask(this);

	String nickName;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The same "chat" file is used by the application class and ExpertActivity for "userID"
		// and the expert-answer keys.
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		// Falls back to an empty string when no id is saved, and requests then send an empty user.
		userId = prefs.getString("userID", "");
		this.appContext = getApplicationContext();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.chat.CHAT_NOW_RECEIVER");
		// The first reminderTask run comes 60 s after creation, and pollTask runs first at 5 s.
		handler.postDelayed(reminderTask, pollInterval);
		handler.postDelayed(pollTask, startDelay);
		chatStore = new ChatNoteDao(appContext);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_STICKY the system may restart the service with a null intent, and then
		// nothing is parsed.
		if (intent != null) {
			String extras = intent.getStringExtra("extras");
			ChatMessageParseTask parseTask = new ChatMessageParseTask(this, extras);
			// Each start command gets its own thread, so several parse tasks can run at once.
			new Thread(parseTask).start();
		}
		return Service.START_STICKY;
	}

	/**
	 * 填充最新的一条answer数据
	 */
	private ChatMessage buildAnswer(String type, String content, String answerImg, String sendTime, String qUid, String aUid, String portrait, String nickName, List links, List videos, List questions) {

		// Copies every argument into a new message and tags it with currentMid, then inserts it
		// and keeps the insert's return value as the id text.
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setAUid(aUid);
		chatMessage.setContent(content);
		chatMessage.setAnswerImg(answerImg);
		chatMessage.setQUid(qUid);

		chatMessage.setSendTime(sendTime);
		chatMessage.setType(type);
		chatMessage.setPortrait(portrait);
		chatMessage.setNickName(nickName);
		chatMessage.setFlag(currentMid);
		chatMessage.setLinks(links);
		chatMessage.setVideos(videos);
		chatMessage.setQuestions(questions);
		// 存入数据库，返回值作为id
		chatMessage.setId(String.valueOf(chatStore.insertMessage(chatMessage)));
		return chatMessage;
	}

	/**
	 * 解析答案记录
	 */
	private ChatMessage parseAnswer(JSONObject json) {
		// If any step below throws, this empty message is returned as it is, without being stored.
		ChatMessage chatMessage = new ChatMessage();
		try {
			// getJSONObject and getJSONArray throw when "result" or any of the three arrays is
			// missing, while the string fields fall back to "" through optString.
			JSONObject jsonObj = json.getJSONObject("result");
			String answer = jsonObj.optString("answer", "");
			String img = jsonObj.optString("answer_images", "");
			String mid = jsonObj.optString("mid", "");

			String portrait = jsonObj.optString("portrait", "");
			String nickName = jsonObj.optString("nick_name", "");

			// 获得视频集合
			JSONArray videoArray = jsonObj.getJSONArray("answer_videos");
			List videos = new ArrayList();
			List links = new ArrayList();
			List questions = new ArrayList();
			if (videoArray.length() > 0) {
				for (int i = 0; i < videoArray.length(); i++) {
					Video video = new Video();
					// Each element must be an object with "title" and "addr"; a missing key throws
					// and drops the whole answer, including the videos already read.
					JSONObject jsonObject = (JSONObject) videoArray.get(i);
					video.setVideoName(jsonObject.getString("title"));
					video.setVideoAddr(jsonObject.getString("addr"));
					videos.add(video);
				}
			}
			// 获得连接集合

			JSONArray linkArray = jsonObj.getJSONArray("answer_links");
			int linkLength = linkArray.length();
			if (linkLength > 0) {
				for (int i = 0; i < linkLength; i++) {
					Link link = new Link();
					JSONObject linkJsonObject = (JSONObject) linkArray.get(i);
					link.setLinkName(linkJsonObject.getString("title"));
					link.setUrl(linkJsonObject.getString("link"));
					links.add(link);
				}
			}
			// 获得联想问题集合
			JSONArray suggestArray = jsonObj.getJSONArray("suggest");
			int suggestLength = suggestArray.length();
			if (suggestLength > 0) {
				for (int i = 0; i < suggestLength; i++) {
					Question question = new Question();
					JSONObject linkJsonObject = (JSONObject) suggestArray.get(i);
					question.setName(linkJsonObject.getString("question"));
					question.setQid(linkJsonObject.getString("qid"));
					questions.add(question);
				}
			}

			// Typed "1", stamped with the local time, and saved with the user as qUid and the
			// server's mid as aUid.
			chatMessage = buildAnswer("1", answer, img, formatTime(new Date()), userId, mid, portrait, nickName, links, videos, questions);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return chatMessage;
	}

	// 查询答案
	void pollAnswer(String mid) {
		// Set first so that every message stored during this poll carries this thread's mid.
		currentMid = mid;

		// The signature covers the app key, the user id and a fixed suffix, the same formula as
		// ExpertActivity.loadExperts.
		final String xcode = SignUtil.sign(AppConfig.appKey + userId + "YOUR_XCODE_SALT");
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// 设置参数
		nvps.add(new BasicNameValuePair("user", userId));
		nvps.add(new BasicNameValuePair("channel", "3"));
		nvps.add(new BasicNameValuePair("xcode", xcode));
		nvps.add(new BasicNameValuePair("mid", mid));
		// A null or "" mid sends "0" and any other sends "1"; the same emptiness test picks the
		// notification branch below.
		nvps.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(mid) ? "0" : "1"));

		try {
			Log.i("ChatService", "getAnswer start");
			String result = HttpHelper.post(AppConfig.apiUrl + "getAnswer/" + AppConfig.appKey + "/", nvps);
			// A null result or the "no_network" marker ends the poll quietly, and so does any JSON
			// error, which is caught at the end.
			if (result == null || result.equals("no_network")) {
				return;
			}

			JSONObject jsonObject = new JSONObject(result);
			int errorCode = jsonObject.getInt("error_code");
			if (errorCode == 0) {
				// With flag 1 the message is built directly from "result" and skips the video,
				// link and suggestion arrays; any other flag goes through parseAnswer, which needs
				// all three.
				if (jsonObject.getInt("flag") == 1) {
					ChatMessage chatMessage = new ChatMessage();
					JSONObject jsonObj = jsonObject.getJSONObject("result");
					chatMessage.setNickName(jsonObj.optString("nick_name", ""));
					chatMessage.setAnswerImg(jsonObj.optString("answer_images", ""));
					chatMessage.setContent(jsonObj.optString("answer", ""));
					chatMessage.setPortrait(jsonObj.optString("portrait", ""));
					chatMessage.setSendTime(formatTime(new Date()));
					chatMessage.setType("1");
					// The interim answer joins the conversation's history and is notified; its mid
					// stays pending, so polling goes on.
					chatMessage.setQUid(userId);
					chatMessage.setFlag(currentMid);
					chatMessage.setId(String.valueOf(chatStore.insertMessage(chatMessage)));
					if (TextUtils.isEmpty(mid)) {
						showNotification("您的问题有答案啦", "您的问题已经有答案了,请赶快查看吧!", 0, 0, "");
					} else {
						markExpertAnswer(mid);
						showNotification("1006快问", chatMessage.getNickName() + "专家给你回复了,赶快去查看吧", 0, 0, "expert");
					}
				} else {
					ChatMessage chatMessage = parseAnswer(jsonObject);
					// The id is set only by the insert in buildAnswer, so an empty id means
					// parsing failed and nothing is notified.
					if (!TextUtils.isEmpty(chatMessage.getId())) {// 服务器上存在问题的解答
						if (TextUtils.isEmpty(mid)) {
							showNotification("您的问题有答案啦", "您的问题已经有答案了,请赶快查看吧!", 0, 0, "");
							SharedPreferences.Editor editor = prefs.edit();
							// "chatNotes" is set only for the general thread; expert threads are
							// recorded by markExpertAnswer instead.
							editor.putBoolean("chatNotes", true);
							editor.commit();
							// mid is empty in this branch, so the key written is always
							// "isgetAnswer_".
							prefs.edit().putBoolean("isgetAnswer_" + mid, true).commit();
						} else {
							markExpertAnswer(mid);
							// The field keeps the name from the most recent expert answer.
							nickName = chatMessage.getNickName();
							showNotification("1006快问", nickName + "专家给你回复了,赶快去查看吧", 0, 0, "expert");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks expertMid's thread as having a new answer, for an interim answer and a ready one
	 * alike.
	 */
	private void markExpertAnswer(String expertMid) {
		boolean alreadyMarked = false;
		String mids = prefs.getString("has_new_expert_answer", "");
		// The stored list has the form "mid#mid#". The flag is set when expertMid is
		// already in it, so each mid is appended only once.
		if (mids.length() > 1) {
			String[] mid_array = mids.split("#");
			for (String mid : mid_array) {
				if (expertMid.equals(mid)) {
					alreadyMarked = true;
					break;
				}
			}
		}
		// Example: with mids "12#" and expertMid "34" the stored list becomes "12#34#"; with
		// expertMid "12" it stays unchanged.
		if (!alreadyMarked || mids.length() == 0) {
			mids+=expertMid+"#";
			prefs.edit().putString("has_new_expert_answer", mids).commit();
		}
		// ExpertActivity registers for this action, and the extras name the thread that has the
		// answer.
		Intent intent = new Intent();
		intent.putExtra("flag", "red_expert");
		intent.putExtra("midFromService", expertMid);
		intent.setAction("android.CHAT_RECEIVER");
		sendBroadcast(intent);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("chatNotes_erpert", true);
		editor.commit();
	}

	/**
	 * Type "expert" opens ExpertActivity. Any other type opens ChatActivity with "flag" true when
	 * status is 0, or with titleinfo as "friendTip" otherwise. Only status 0 plays the default
	 * sound.
	 */
	private void showNotification(String title, String titleinfo, int what, int status, String type) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification();
		// 设置图标，文字
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = title;
		if (status == 0) {
			notification.defaults = Notification.DEFAULT_SOUND;
		}
		notification.audioStreamType = Notification.STREAM_DEFAULT;
		// 设置自定义下拉菜单界面
		RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.inflate_notification);
		remoteViews.setTextViewText(R.id.title, title);
		remoteViews.setTextViewText(R.id.title_info, titleinfo);
		notification.contentView = remoteViews;

		Intent notificationIntent = null;
		if (type.equals("expert")) {
			notificationIntent = new Intent(this, ExpertActivity.class);
		} else {
			notificationIntent = new Intent(this, ChatActivity.class);
			if (status == 0) {
				notificationIntent.putExtra("flag", true);
			} else {
				notificationIntent.putExtra("friendTip", titleinfo);
			}
		}

		// Every call uses request code 0, and FLAG_ONE_SHOT lets the pending intent be sent only
		// once.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

		notification.contentIntent = contentIntent;
		// The id is always the launcher icon resource, so each notification replaces the previous
		// one rather than stacking.
		notificationManager.notify(R.drawable.ic_launcher, notification);
	}

	@SuppressLint("SimpleDateFormat")
	public String formatTime(Date date) {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe and the parse
		// threads may call this at the same time; the output is month-day and 24-hour time,
		// without a year.
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
		String time = formatter.format(date);
		return time;
	}

	/**
	 * Status 1 shows the first tip only while askTipStatus is 0, and status 2 shows the second
	 * only when it is 1. Each one advances the value, so repeating a status does nothing. Both
	 * pass a non-zero status, so no sound plays and the text reaches ChatActivity as "friendTip".
	 */
	public void updateAskStatus(int status) {
		if (status == 1 && AppConfig.askTipStatus == 0) {// 显示一次友情提示
			AppConfig.askTipStatus = 1;
			showNotification("亲们", "您可以重新提问尽快获得答复哦", 0, status, "");
		} else if (status == 2 && AppConfig.askTipStatus == 1) {
			AppConfig.askTipStatus = 2;
			showNotification("亲们", "您的问题可能被快递员弄丢了,请您在发一遍", 0, status, "");

		}
	}
}
