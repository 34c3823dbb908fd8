/*
 * Hosts five bottom tabs, each the Intent of its own activity, and keeps the selected index in
 * currentTab for MainTabChangeListener. onCreate also publishes the static toastHandler and
 * registers a MessageBroadcastReceiver for android.CHAT_RECEIVER, which onDestroy unregisters. It
 * uploads the push registration ID when the saved string lacks it.
 */
package com.brivolio.android.dota2vad;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 主界面：底部五个标签，0 视频、1 缓存、2 直播、3 快问、4 工具
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity {

	/**
	 * Toasts the outcome of a cache request (NetworkToastHandler codes 0 to 5).
	 */
	public static Handler toastHandler;
	// The selected tab; MainTabChangeListener puts it back to its normal look on the next switch.
	int currentTab = 0;
	TabWidget tabWidget;
	/**
	 * The "chat" preferences, read here for userID and the saved registrationID.
	 */
	SharedPreferences prefs;
	Handler handler;
	String messageFlag;
	String registrationId;
	MessageBroadcastReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Static, so it points at the newest MainActivity until another onCreate replaces it.
		toastHandler = new NetworkToastHandler(this);
		prefs = getSharedPreferences("chat", Context.MODE_PRIVATE);
		handler = new MainHandler(this);
		tabWidget = getTabWidget();
		// Each tab's tag is its index, which MainTabChangeListener reads back as the child index.
		addTab(0, R.drawable.video_focus, VideoActivity.class);
		addTab(1, R.drawable.cache, CacheActivity.class);
		// The live tab passes icon 0 because addTab ignores icon for index 2.
		addTab(2, 0, LiveActivity.class);
		addTab(3, R.drawable.chat, com.brivolio.android.dota2vad.kuaiwen.ChatActivity.class);
		addTab(4, R.drawable.main_tool, IndexTool.class);
		// Tab 0 starts selected, so it gets the pressed background here, and the change listener
		// handles later switches.
		tabWidget.getChildAt(0).setBackgroundResource(R.drawable.tab_press);
		getTabHost().setOnTabChangedListener(new MainTabChangeListener(this));

		receiver = new MessageBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter("android.CHAT_RECEIVER");
		// From API 33 a runtime receiver must say whether it is exported, and NOT_EXPORTED keeps
		// out other apps' broadcasts.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}

		registrationId = JPushInterface.getRegistrationID(this);
		String saved = prefs.getString("registrationID", "");
		// Uses contains, not equals, so any saved string holding the ID counts as sent, and an
		// empty ID never triggers an upload.
		if (!TextUtils.isEmpty(registrationId) && !saved.contains(registrationId)) {
			uploadUserToken();
		}
	}

	private void addTab(int index, int icon, Class<?> cls) {
		View tab = LayoutInflater.from(this).inflate(R.layout.main_tab, null);
		ImageButton barTip = (ImageButton) tab.findViewById(R.id.bar_tip);
		ImageView img = (ImageView) tab.findViewById(R.id.img);
		((TextView) tab.findViewById(R.id.title)).setText(getResources().getStringArray(R.array.main_tabs)[index]);
		// The middle tab shows the img picture instead of a bar_tip icon.
		if (index == 2) {
			barTip.setVisibility(View.GONE);
			img.setImageResource(R.drawable.bottom_bar);
		} else {
			img.setVisibility(View.GONE);
			barTip.setBackgroundResource(icon);
		}
		TabHost tabHost = getTabHost();
		// The tag is the index as a string; for example, "2" for the live tab.
		tabHost.addTab(tabHost.newTabSpec(String.valueOf(index)).setIndicator(tab)
				.setContent(new Intent(this, cls)));
	}

	// 将用户token上传到服务器
	final void uploadUserToken() {
		String token = AppUtils.getDeviceId(this);
		String userId = prefs.getString("userID", "");
		// xcode is the MD5 of app name, userId, token and a fixed suffix joined in that order,
		// sent along with those same fields.
		String xcode = AppUtils.md5(getString(R.string.app_name_val) + userId + token + "YOUR_XCODE_SALT");
		RequestParams params = new RequestParams();
		params.put("user", userId);
		params.put("channel", "3");
		params.put("xcode", xcode);
		params.put("registrationID", registrationId);
		params.put("token", token);
		// With no saved userID the params are built but nothing is posted.
		if (!TextUtils.isEmpty(userId)) {
			new AsyncHttpClient().post(getString(R.string.token_url), params,
					new RegistrationResponseHandler(this));
		}
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super, pairing the registration made in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
