/*
 * Updates OpenChatActivity for the two codes that FirstWordCallback posts: 1 shows a
 * connection-failure toast, and 2 shows the opening words stored in firstWord.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.AppConfig;

class OpenChatHandler extends Handler {
	
	final OpenChatActivity activity;
	
	OpenChatHandler(OpenChatActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			// An empty firstWord falls back to the default string resource and keeps the current
			// text size.
			if (TextUtils.isEmpty(activity.firstWord)) {
				activity.mainWordsView.setText(R.string.chat_open_words);
				return;
			}else{
				// A size is set only for these four exact density values; any other density keeps
				// the size from the layout.
				if(AppConfig.density == 3.0){
					activity.mainWordsView.setTextSize(15);
				}else if(AppConfig.density == 1.5){
					activity.mainWordsView.setTextSize(14);
				}else if(AppConfig.density == 1.0){
					activity.mainWordsView.setTextSize(13);
				}else if(AppConfig.density == 0.75){
					activity.mainWordsView.setTextSize(12);
				}
				activity.mainWordsView.setText(activity.firstWord);				
			}
			break;
		default:
			break;
		}
	}
}
