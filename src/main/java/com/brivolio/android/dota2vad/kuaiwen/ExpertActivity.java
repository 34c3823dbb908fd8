/*
 * Shows the list of experts and tracks which of them have sent new answers. On creation it splits
 * the "mid#mid#" list that the chat service keeps into answeredMids, clears the expert-notes flag
 * and loads the list with a signed asynchronous GET. It also registers a receiver for the
 * service's "android.CHAT_RECEIVER" broadcasts. Pausing sends a broadcast on the same action, and
 * resuming sends message 2 to uiHandler.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpertActivity extends Activity {

	ExpertAdapter adapter;
	private ListView listView;
	private SharedPreferences prefs;
	private String userId;
	/**
	 * Stays empty unless the stored list has at least two characters; for example "12#34#" splits
	 * into {"12", "34"}, since split drops the trailing empty piece.
	 */
	String[] answeredMids = {};
	private ExpertMessageReceiver answerReceiver;
	LinearLayout progressLayout;

	List expertList = new ArrayList();
	List answerList = new ArrayList();
	Handler uiHandler = new ExpertHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_list);
		findViewById(R.id.chat_refresh).setOnClickListener(new ExpertBackClickListener(this));
		prefs = this.getSharedPreferences("chat", Context.MODE_PRIVATE);
		String mids = prefs.getString("has_new_expert_answer", "");
		if (mids.length() > 1) {
			answeredMids = mids.split("#");
		}
		// The flag that markExpertAnswer sets is cleared each time this screen is created.
		prefs.edit().putBoolean("chatNotes_erpert", false).commit();
		progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
		userId = prefs.getString("userID", "");
		adapter = new ExpertAdapter(this, expertList);
		listView = (ListView) findViewById(R.id.lv_expert);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ExpertItemClickListener(this));
		loadExperts();
		answerReceiver = new ExpertMessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.CHAT_RECEIVER");
		// From Android 13 a receiver flag is required; RECEIVER_NOT_EXPORTED accepts only
		// broadcasts from this app, and the service's broadcasts come from it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(answerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(answerReceiver, filter);
		}

	}

	private void loadExperts() {
		userId = prefs.getString("userID", "");
		String xcode = SignUtil.sign(AppConfig.appKey + userId + "YOUR_XCODE_SALT");
		// The user id and signature are added to the query string without encoding.
		String url = AppConfig.apiUrl + "getExpertList/" + AppConfig.appKey + "/?user=" + userId + "&xcode=" + xcode + "&channel=3";
		new AsyncHttpClient().get(url, new ExpertListResponseHandler(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so the receiver lives exactly as long as the
		// activity.
		unregisterReceiver(answerReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Intent intent = new Intent();
		intent.setAction("android.CHAT_RECEIVER");
		// This activity's own receiver is still registered at this point, so it receives this
		// broadcast as well.
		intent.putExtra("from", "expert_chatactivity_receiver");
		this.sendBroadcast(intent);
	}


	@Override
	protected void onResume() {
		super.onResume();
		uiHandler.sendEmptyMessage(2);
	}
}
