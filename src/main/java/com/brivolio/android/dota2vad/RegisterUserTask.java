/*
 * Requests a user ID for this device's ID from the server and, on success, stores it both in the
 * "chat" preferences and in activity.userId.
 */
package com.brivolio.android.dota2vad;

import org.json.JSONObject;

import android.content.Context;
import android.text.TextUtils;

/**
 * 注册用户线程：向服务器申请userID并保存到chat.userID
 */
class RegisterUserTask implements Runnable {
	final StartActivity activity;

	RegisterUserTask(StartActivity startActivity) {
		activity = startActivity;
	}

	@Override
	public void run() {
		String token = AppUtils.getDeviceId(activity);
		String response = AppUtils.fetchUrl(activity.getString(R.string.register_url) + token);
		try {
			JSONObject json = new JSONObject(response);
			if (json.getInt("error_code") == 0) {
				String userId = json.getJSONObject("result").getString("userID");
				if (!TextUtils.isEmpty(userId)) {
					// commit writes the preference synchronously before userId is set; an empty
					// userID, a nonzero error_code or any exception leaves both as they were.
					activity.getSharedPreferences("chat", Context.MODE_PRIVATE).edit().putString("userID", userId).commit();
					activity.userId = userId;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
