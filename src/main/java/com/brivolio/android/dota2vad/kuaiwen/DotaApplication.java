/*
 * Sets up the process at startup: it initialises the speech SDK with the app id, turns on the push
 * library and reads its registration ID. When that ID is not already saved, it uploads the user's
 * device id and registration ID to the server in an asynchronous request.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.brivolio.android.dota2vad.AppUtils;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.AppConfig;

public class DotaApplication extends Application {
	String registrationId;
	private String savedRegistrationId;
	SharedPreferences prefs;

	// 将用户token上传到服务器
	final void uploadUserToken() {
		String token = getPhoneDeviceId();
		String userId = prefs.getString("userID", "");
		// The signature hashes the app key, the user id and the device id together with a fixed
		// suffix.
		final String xcode = AppUtils.md5(AppConfig.appKey + userId + token + "YOUR_XCODE_SALT");

		RequestParams params = new RequestParams();

		params.put("user", userId);
		params.put("channel", "3");
		params.put("xcode", xcode);
		params.put("registrationID", registrationId);
		params.put("token", token);
		params.put("xcode", xcode);
		final String url = AppConfig.apiUrl + "setUserToken/" + AppConfig.appKey + "/";
		// Nothing is sent until a user id is saved; the reply goes to DotaAppRegisterCallback off
		// this call.
		if (!TextUtils.isEmpty(userId)) {
			AsyncHttpClient httpClient = new AsyncHttpClient();
			httpClient.post(url, params, new DotaAppRegisterCallback(this));
		}

	}

	private String getPhoneDeviceId() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	@Override
	public void onCreate() {
		// 设置讯飞语音秘钥
		SpeechUtility.createUtility(DotaApplication.this, "appid=" + getString(R.string.app_id));
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		// 开启极光推送调试日志
		JPushInterface.setDebugMode(true);
		// 初始化极光推送
		JPushInterface.init(this);
		savedRegistrationId = prefs.getString("registrationID", "");
		registrationId = JPushInterface.getRegistrationID(this);
		// Uploads when no ID is saved or the saved text doesn't contain the current ID, and only
		// if the current ID is non-empty, which it may not be yet on the first start.
		if (TextUtils.isEmpty(savedRegistrationId) || !savedRegistrationId.contains(registrationId)) {
			if (!TextUtils.isEmpty(registrationId)) {
				uploadUserToken();
			}
		}
		super.onCreate();
	}

}
