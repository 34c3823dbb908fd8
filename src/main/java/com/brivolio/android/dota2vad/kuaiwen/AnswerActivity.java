/*
 * Shows one expert's detail screen. onCreate takes the expert id from the "mid" extra and decides
 * whether the expert button is visible. It then binds the header and statistics views and ends by
 * calling requestDetail. That method sends an asynchronous GET whose response is passed, along
 * with this activity, to AnswerInfoResponseHandler; the views, the string fields and the
 * AnswerHandler are left for that handler to use.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.AppConfig;

public class AnswerActivity extends Activity {

	private String mid;
	String level;
	TextView answeredTodayView;
	TextView rankView;
	TextView answeredNumView;
	TextView descriptionView;

	String imageUrl;
	String answeredToday;
	String answeredNum;
	String rank;
	String description;
	String nickName;
	String onlineStatus;
	SmartImageView nickImage;
	TextView nickNameView;
	TextView levelView;
	ImageView onlineIcon;
	Handler handler = new AnswerHandler(this);
	boolean loaded;

	/**
	 * Opens ExpertChatActivity for the same expert by passing mid, onlineStatus and nickName.
	 * Nothing in onCreate sets onlineStatus or nickName, so they are null unless the detail
	 * response has filled them first.
	 */
	public void expertChat(View view) {
		Intent intent = new Intent(this, ExpertChatActivity.class);
		intent.putExtra("mid", mid);
		intent.putExtra("online_status", onlineStatus);
		intent.putExtra("nick_name", nickName);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_detail);
		Intent intent = getIntent();
		mid = intent.getStringExtra("mid");
		// The button is hidden when a login token is present and shown when the token is empty.
		// The isShowExpertBt extra is checked afterwards, so it can hide the button whatever the
		// token says.
		if (!TextUtils.isEmpty(AppConfig.token)) {
			findViewById(R.id.bu_expert).setVisibility(View.GONE);
		} else {
			findViewById(R.id.bu_expert).setVisibility(View.VISIBLE);
		}
		if ("isShowExpertBt".equals(getIntent().getStringExtra("isShowExpertBt"))) {
			findViewById(R.id.bu_expert).setVisibility(View.GONE);
		}

		answeredTodayView = (TextView) findViewById(R.id.tv_one);
		rankView = (TextView) findViewById(R.id.tv_two);
		answeredNumView = (TextView) findViewById(R.id.tv_three);
		descriptionView = (TextView) findViewById(R.id.tv_four);
		nickImage = (SmartImageView) findViewById(R.id.chat_nick_img);
		nickNameView = (TextView) findViewById(R.id.chat_nick_name);
		levelView = (TextView) findViewById(R.id.chat_level);
		onlineIcon = (ImageView) findViewById(R.id.chat_answer_online);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		findViewById(R.id.answer_detail_back).setOnClickListener(new CloseClickListener(this));
		requestDetail();
	}

	private void requestDetail() {
		// The URL is built as serverUrl + "expert2/" + appKey + "/?mid=" + mid + "&channel=3". For
		// example, mid "42" ends the URL with "/?mid=42&channel=3".
		String url = new StringBuilder(String.valueOf(AppConfig.serverUrl)).append("expert2/")
				.append(AppConfig.appKey).append("/?mid=").append(mid).append("&channel=3").toString();
		com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
		httpClient.get(url, new AnswerInfoResponseHandler(this));

	}

}
