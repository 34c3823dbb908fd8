/*
 * Sends the typed question to the server from a background thread, saves it locally with a send
 * status and handles the reply. The question is URL-encoded and signed together with the stored
 * user ID. Without a user ID nothing is posted and the message is saved as unsent. A reply with
 * error_code 0 carries the answer, which is posted as handler message 6. A reply of 200 starts
 * fetchAnswer only if no answer is already being awaited.
 */
package com.brivolio.android.dota2vad.kuaiwen;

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

/*
发送消息
 */

class SubmitQuestionRunnable implements Runnable{
	final ChatActivity chatActivity;
	private final ChatMessage message;

	SubmitQuestionRunnable(ChatActivity activity, ChatMessage message){
		this.chatActivity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		//发送的消息
		String xcode;
		String content = null;
		try
		{
			content = URLEncoder.encode(chatActivity.inputText,"UTF-8");
		}catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		chatActivity.userId = chatActivity.prefs.getString("userID", "");
		try
		{
			String response = null;

			if(!TextUtils.isEmpty(chatActivity.userId))
			{
				xcode = chatActivity.userId + content + "YOUR_SIGN_SALT";
				xcode = SignUtil.sign(xcode);

				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("user", chatActivity.userId));
				params.add(new BasicNameValuePair("channel", "3"));
				params.add(new BasicNameValuePair("question", content));
				params.add(new BasicNameValuePair("xcode", xcode));
				params.add(new BasicNameValuePair("mid",chatActivity.mid));
				params.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(chatActivity.mid) ? "0" : "1" ));
				//记录前端提交问题时间
				AppConfig.questionTime = new Date().getTime();
				// Resets the shared poll counter for the newly submitted question.
				AppConfig.pollCount = 0;
				response = HttpHelper.post(AppConfig.apiBaseUrl + "question/" + AppConfig.apiPath + "/", params);
			}

			if (response == null || response.equals("no_network"))
			{
				// Status "1" marks a send that got no reply; the id returned by the store becomes
				// the message id, and handler message 3 is sent.
				this.message.setSendStatus("1");
				Integer sendMsgId = chatActivity.chatStore.saveMessage(this.message);
				message.setId(sendMsgId + "");
				chatActivity.handler.sendEmptyMessage(3);
				return;
			}
			// Any reply marks the message sent ("2") and saves it before the body is parsed, so a
			// malformed body still leaves it stored as sent.
			this.message.setSendStatus("2");
			Integer sendMsgId = chatActivity.chatStore.saveMessage(this.message);
			message.setId(sendMsgId + "");
			chatActivity.handler.sendEmptyMessage(2);
			JSONObject json = new JSONObject(response);

			if (json.getInt("error_code") == 0) {
				ChatMessage answer = chatActivity.parseAnswer(json);
				Message msg = Message.obtain();
				msg.what = 6;
				msg.obj = answer;
				chatActivity.handler.sendMessage(msg);
				AppConfig.waitingForAnswer = false;
			}else if (json.getInt("error_code") == 200 && !AppConfig.waitingForAnswer){
				chatActivity.fetchAnswer();
                AppConfig.waitingForAnswer = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
