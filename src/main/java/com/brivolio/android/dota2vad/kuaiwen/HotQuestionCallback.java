/*
 * Handles the async reply for hot questions. With error_code 0 it joins the questions into
 * chatActivity.hotQuestion and stamps hotQuestion_time. Any other code, or a request failure,
 * sends handler message 3.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class HotQuestionCallback extends com.loopj.android.http.AsyncHttpResponseHandler{
	final ChatActivity chatActivity;
	HotQuestionCallback(ChatActivity activity){this.chatActivity = activity;}

	@Override
	public void onSuccess(String content){
		try
		{
			JSONObject response = new JSONObject(content);
			if (response.getInt("error_code") == 0)
			{
				chatActivity.hotQuestion = "";
				JSONArray result = response.getJSONArray("result");
				int count = result.length();

				if(count > 0)
				{
					for(int i=0; i<count ;i++)
					{
						JSONObject question = (JSONObject) result.get(i);
						// Questions are joined by "##": for [a, b] the result is "a##b".
						chatActivity.hotQuestion += (i == 0 ? "" : "##") + question.optString("question", "");
					}
					chatActivity.prefs.edit().putLong("hotQuestion_time", new Date().getTime()).commit();
				}
			}else{
				chatActivity.handler.sendEmptyMessage(3);
			}
			// This runs for every parsed reply, so a non-zero code stores the old hotQuestion
			// again. An empty result stores "" without updating the timestamp.
			chatActivity.prefs.edit().putString("hotQuestion", chatActivity.hotQuestion).commit();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error,String content){
		chatActivity.handler.sendEmptyMessage(3);
	}
}
