/*
 * Asks the server for an answer from a background thread, optionally after a wait, and routes the
 * reply to the chat activity. A reply with flag 1 appends an interim message and, while
 * AppConfig.waitingForAnswer is set, schedules another request. Any other flag parses a final
 * answer, posts it as handler message 6 and clears the waiting, sync and poll-count state. Error
 * 200 asks again while waiting; 404 posts message 9 and stops waiting.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brivolio.android.dota2vad.HttpHelper;
import com.brivolio.android.dota2vad.model.ChatMessage;
import com.brivolio.android.dota2vad.utils.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/*
获取答案
 */
class GetAnswerRunnable implements Runnable{
	final ChatActivity chatActivity;
	private final int mode;
	private final String xcode;
	private final Boolean delay;

	GetAnswerRunnable(ChatActivity activity,Boolean delay, int mode, String xcode){
		this.chatActivity = activity;
		this.delay = delay;
		this.mode = mode;
		this.xcode = xcode;
	}

	@Override
	public void run() {
		// With delay set, mode 1 waits 30 seconds and any other mode 1 second before requesting;
		// an interrupt only ends the wait early.
		if (delay){
			try
			{
				if (mode == 1)
					Thread.sleep(30 * 1000);
				else
					Thread.sleep(1000);
			}catch (InterruptedException e) {
                e.printStackTrace();
			}
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user", chatActivity.userId));
		params.add(new BasicNameValuePair("channel", "3"));
		params.add(new BasicNameValuePair("xcode", xcode));
		params.add(new BasicNameValuePair("mid",chatActivity.mid));
		// chat_type is "0" when mid is null or empty, otherwise "1".
		params.add(new BasicNameValuePair("chat_type", TextUtils.isEmpty(chatActivity.mid) ? "0" : "1" ));

		String response;
		try {
			Log.i("ChatActivity", "getAnswer start");
			response = HttpHelper.post(AppConfig.apiBaseUrl + "getAnswer/" + AppConfig.apiPath + "/", params);
			// A missing reply or "no_network" schedules a delayed retry through
			// fetchAnswerAsync(true, 1) instead of giving up.
			if(response == null || response.equals("no_network")){
				chatActivity.fetchAnswerAsync(true, 1);
				return;
			}
			JSONObject json = new JSONObject(response);
			if(json.getInt("error_code") == 0){
				if (json.getInt("flag") == 1){
					ChatMessage answer = new ChatMessage();
					JSONObject answerObj = json.getJSONObject("result");
					answer.setNickName(answerObj.optString("nick_name", ""));
					answer.setAnswerImg(answerObj.optString("answer_images", ""));
					answer.setContent(answerObj.optString("answer", ""));
					answer.setPortrait(answerObj.optString("portrait", ""));
					answer.setSendTime(chatActivity.formatTime(new Date()));
					answer.setType("1");
					answer.setTotal(0);
					// The new message is added to messages on the UI thread through
					// MessageAddRunnable, not on this worker thread.
					chatActivity.runOnUiThread(new MessageAddRunnable(chatActivity.messages, answer));
					chatActivity.handler.sendEmptyMessage(2);
					if (AppConfig.waitingForAnswer){
						chatActivity.fetchAnswerAsync(true, 1);
						// The isgetAnswer_<mid> flag records whether a final answer has arrived
						// for this conversation: false here and in the 200 branch, true in the
						// final branch.
						chatActivity.prefs.edit().putBoolean("isgetAnswer_" + chatActivity.mid,false).commit();
					}
				}else {
					ChatMessage answer = chatActivity.parseAnswer(json);
					Message msg = Message.obtain();
					msg.what = 6;
					msg.obj = answer;
					chatActivity.handler.sendMessage(msg);
					AppConfig.waitingForAnswer = false;
					AppConfig.hasSynced = false;
					AppConfig.pollCount = 0;
					chatActivity.prefs.edit().putBoolean("isgetAnswer_" + chatActivity.mid,true).commit();
				}

			}else if (json.getInt("error_code") == 200){
				if (AppConfig.waitingForAnswer){
					chatActivity.fetchAnswerAsync(true, 1);
					chatActivity.prefs.edit().putBoolean("isgetAnswer_" + chatActivity.mid,false).commit();
				}
			}else if (json.getInt("error_code") == 404){
				chatActivity.handler.sendEmptyMessage(9);
                AppConfig.waitingForAnswer = false;
			}
		} catch (Exception e) {
			// Parse or network exceptions are only logged and no retry is scheduled, so requesting
			// stops here.
			e.printStackTrace();
		}
	}
}
