/*
 * Finishing the splash screen after starting MainActivity removes it from the back stack, so
 * pressing Back on the main screen does not return to it.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;

/**
 * 启动页延时任务：打开主界面并关闭启动页
 */
class DelayedStartTask implements Runnable {
	final StartActivity activity;

	DelayedStartTask(StartActivity startActivity) {
		activity = startActivity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
