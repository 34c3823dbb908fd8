/*
 * Splash screen: shows the start image full screen, starts NoticeService and posts
 * DelayedStartTask to run on the main thread 1.5 seconds later. On the first run it asks the
 * launcher for a home-screen shortcut and records that in the "setting" preferences, so later runs
 * skip it. It starts a registration thread only when no userID is stored in the "chat"
 * preferences, and it starts a sync thread on every creation. Page start and end are reported to
 * StatService.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobstat.StatService;

public class StartActivity extends Activity{
	
	String userId;
	int shortcutCount = 0;
	int loadFlag = 0;
	
	final void registerUser(){
		// Each call starts a separate thread, so calling this again runs a second registration
		// alongside the first.
		new Thread(new RegisterUserTask(this)).start();
	}
	
	final void syncData(){
		new Thread(new SyncDataTask(this)).start();
	}
	
	public void createShortcut() {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		//快捷方式的标题
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));

		//快捷方式的图标
		Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		//快捷方式的动作
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// The shortcut launches this activity, so tapping it opens the splash screen again.
		intent.setClass(this, getClass());

		// With duplicate set to false, the launcher is asked not to add a second shortcut with the
		// same name.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);

		sendBroadcast(shortcut);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout layout = new FrameLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setBackgroundResource(R.drawable.start);
		setContentView(layout);
		

		// 启动后台通知服务
		startService(new Intent(this, NoticeService.class));

		new Handler().postDelayed(new DelayedStartTask(this), 1500);
		
		// 为第一次运行的用户创建快捷启动方式
		boolean shortcut = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("first_build_shortcut", true);
		if(shortcut){
			createShortcut();
			getSharedPreferences("setting", MODE_PRIVATE).edit().putBoolean("first_build_shortcut", false).commit();
		}
		
		//获取本地userId
		userId = getSharedPreferences("chat", MODE_PRIVATE).getString("userID", "");
		if(TextUtils.isEmpty(userId)){
			
			//若不存在则获取userID
			registerUser();
		}
		
		syncData();
				
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "启动页");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "启动页");
	}
}
