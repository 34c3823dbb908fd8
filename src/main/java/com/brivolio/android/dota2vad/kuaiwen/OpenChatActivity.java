/*
 * onCreate records the screen density in AppConfig and publishes a new OpenChatHandler through the
 * static messageHandler. It then wires both buttons through OpenChatClickListener and requests the
 * first words with FirstWordCallback. The push token upload runs before that request, and only
 * when JPush has an id that the stored "registrationID" preference does not already contain. Both
 * requests identify the user by the "userID" entry in the "chat" preferences, and send an empty
 * value when it is unset.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.brivolio.android.dota2vad.AppUtils;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.AppConfig;

/**
 * The chat's opening screen, shown the first time the chat opens: the server's first words
 * (R.string.chat_open_words without them), a way into the chat and to the promotion
 * (JumpPageActivity). It uploads the push token again when it is not yet stored.
 */
public class OpenChatActivity extends Activity {
	/**
	 * Static, and replaced on every onCreate, so it always refers to a handler for the most recent
	 * instance.
	 */
	static Handler messageHandler;
	String firstWord;
	TextView mainWordsView;
	SharedPreferences prefs;
	String registrationId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.open_chat);
		messageHandler = new OpenChatHandler(this);
		AppConfig.density = getResources().getDisplayMetrics().density;
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		mainWordsView = (TextView) findViewById(R.id.open_chat_words);
		findViewById(R.id.open_chat_start).setOnClickListener(new OpenChatClickListener(this, null));
		findViewById(R.id.open_chat_promotion).setOnClickListener(new OpenChatClickListener(this, JumpPageActivity.class));
		registrationId = JPushInterface.getRegistrationID(this);
		// The test uses contains, not equals, so any stored value that includes this id counts as
		// already uploaded.
		if (!TextUtils.isEmpty(registrationId) && !prefs.getString("registrationID", "").contains(registrationId)) {
			uploadUserToken();
		}
		String url = AppConfig.baseUrl + "firstWord/" + AppConfig.appId + "/?user=" + prefs.getString("userID", "")
				+ "&channel=3";
		new AsyncHttpClient().get(url, new FirstWordCallback(this));
	}

	/** Uploads the push registration id for this user (as the application does). */
	final void uploadUserToken() {
		String deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		String userId = prefs.getString("userID", "");
		RequestParams params = new RequestParams();
		params.put("user", userId);
		params.put("channel", "3");
		// xcode is the MD5 of the app key, user id, device id and a fixed suffix, joined in that
		// order with no separators.
		params.put("xcode", AppUtils.md5(AppConfig.appKey + userId + deviceId + "YOUR_XCODE_SALT"));
		params.put("registrationID", registrationId);
		params.put("token", deviceId);
		// With no user id nothing is posted, and nothing here records the id.
		if (!TextUtils.isEmpty(userId)) {
			new AsyncHttpClient().post(AppConfig.apiUrl + "setUserToken/" + AppConfig.appKey + "/", params,
					new RegistrationCallback(this));
		}
	}
}
