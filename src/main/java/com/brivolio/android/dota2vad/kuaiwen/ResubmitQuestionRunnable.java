/*
 * Posts a stored question from the plain chat screen again, off the main thread, and records
 * whether it went through. The steps are: encode the text, sign the user id plus the encoded text,
 * stamp AppConfig.questionTime, then post. It writes status "1" or "2" to the message and its
 * chatStore row, then signals the handler of AppConfig.chatActivity with 3 (failed), 2 (sent) or 6
 * (an answer). AppConfig.waitingForAnswer keeps repeated error_code 200 replies from calling
 * fetchAnswer more than once.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.TextUtils;

import com.brivolio.android.dota2vad.HttpHelper;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

//提交文本问题
class ResubmitQuestionRunnable implements Runnable{
	/**
	 * Resends an existing message: its status is updated by id, not saved anew.
	 */
	final ChatActivity chatActivity;
	private final String question;
	private final ChatMessage message;

	ResubmitQuestionRunnable(ChatActivity activity, String question, ChatMessage message){
		this.chatActivity = activity;
		this.question = question;
		this.message = message;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void run() {
		String xcode;
		String content = null;
		try
		{
			// The same encoded string is both signed and posted, so the two stay consistent.
			content = URLEncoder.encode(question,"UTF-8");
		}catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		// Prefs are read through AppConfig.chatActivity, and replies below go to its handler, not
		// chatActivity's.
		chatActivity.userId = AppConfig.chatActivity.prefs.getString("userID", "");
		String response = null;

		if(!TextUtils.isEmpty(chatActivity.userId)){
			// The signature covers the user id plus the encoded question, so both must match the
			// posted values.
			xcode = chatActivity.userId + content + "YOUR_SIGN_SALT";
			xcode = SignUtil.sign(xcode);

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user", chatActivity.userId));
			params.add(new BasicNameValuePair("channel", "3"));
			params.add(new BasicNameValuePair("question", content));
			params.add(new BasicNameValuePair("xcode", xcode));
			// mid comes from the activity passed in, while prefs and the handler come from
			// AppConfig.chatActivity.
			params.add(new BasicNameValuePair("mid",chatActivity.mid));
			// "0" when mid is null or empty, "1" otherwise.
			params.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(chatActivity.mid) ? "0" : "1" ));
			//记录前端提交问题时间
			AppConfig.questionTime = new Date().getTime();
			// Post errors are caught here, so the failure branch below still marks the message as
			// status 1.
			try {
				response = HttpHelper.post(AppConfig.apiBaseUrl + "question/" + AppConfig.apiPath + "/", params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A missing userID also leaves response null, which marks the message as failed.
		if (response == null || response.equals("no_network")){
			// Status "1" goes to the object and the store row before what 3 is sent.
			this.message.setSendStatus("1");
			AppConfig.chatActivity.chatStore.updateStatus(message.getId(),"1");
			AppConfig.chatActivity.handler.sendEmptyMessage(3);
		}else {
			this.message.setSendStatus("2");
			AppConfig.chatActivity.chatStore.updateStatus(message.getId(),"2");
			// What 2 is queued ahead of any what-6 answer message below.
			AppConfig.chatActivity.handler.sendEmptyMessage(2);

			try {
				JSONObject json = new JSONObject(response);
				// On 200, fetchAnswer runs only when no wait is already active; the flag is then
				// set.
				if (json.getInt("error_code") == 0) {
					ChatMessage answer = AppConfig.chatActivity.parseAnswer(json);
					Message msg = Message.obtain();
					msg.what = 6;
					msg.obj = answer;
					AppConfig.chatActivity.handler.sendMessage(msg);
					// Clearing the flag lets a later error_code 200 trigger fetchAnswer again.
					AppConfig.waitingForAnswer = false;
				}else if (json.getInt("error_code") == 200 && !AppConfig.waitingForAnswer){
					AppConfig.chatActivity.fetchAnswer();
                    AppConfig.waitingForAnswer = true;
				}
			} catch (Exception e) {
				// A non-JSON reply or a missing error_code ends here, and the message stays at
				// status "2".
				e.printStackTrace();
			}
		}
	}
}
