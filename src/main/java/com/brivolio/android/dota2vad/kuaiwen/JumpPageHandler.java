/*
 * Runs on the handler's thread and turns the message codes sent by the download task and the
 * promotion loader into changes on the activity. Depending on the code, it re-enables the jump
 * button, installs the finished package, shows a toast or fills in the promotion view.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class JumpPageHandler extends Handler {

	final JumpPageActivity activity;

	JumpPageHandler(JumpPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// 下载完成后安装
			activity.jumpButton.setClickable(true);
			activity.installApk();
			break;
		// Code 3 is sent from the download's finally block, so the button comes back even after a
		// failure.
		case 3:
			activity.jumpButton.setClickable(true);
			break;
		case 4:
			// 开始下载
			Toast.makeText(activity, "已经开始下载了哦!", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// 网络连接失败
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
			break;
		// activity.promotion must be a JSON object with img, content and url; a missing key or bad
		// JSON is only logged, and the fields after it stay unset.
		case 5:
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(activity.promotion);
				activity.openImage.displayImage(jsonObject.getString("img"), "image_big");
				activity.titleView.setText(jsonObject.getString("content"));
				final String url = jsonObject.getString("url");
				if(!TextUtils.isEmpty(url)){
					activity.openImage.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							StringBuilder s = new StringBuilder();
							// Only an address starting with http opens; anything else leaves the
							// builder empty, so the click does nothing.
							if (url.startsWith("http")) {
								s.append(url);
							}
							if (s.length() != 0) {
								try {
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.addCategory(Intent.CATEGORY_BROWSABLE);
									i.setData(Uri.parse(s.toString()));
									activity.startActivity(i);
								} catch (AndroidRuntimeException e1) {
								}
							}
						}
					});
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		}
	}
}
