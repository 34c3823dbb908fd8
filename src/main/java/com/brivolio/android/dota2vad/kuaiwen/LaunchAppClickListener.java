/*
 * Opens the companion app if it is installed and otherwise starts downloading it. The lookup
 * result is kept in activity.packageInfo for the check that follows.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

class LaunchAppClickListener implements View.OnClickListener {

	final JumpPageActivity activity;

	LaunchAppClickListener(JumpPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.packageInfo = activity.getPackageManager().getPackageInfo("com.brivolio.android.quickask", 0);
		} catch (PackageManager.NameNotFoundException e) {
			// 如果发现程序还没下载，则开始下载更新
			activity.packageInfo = null;
			e.printStackTrace();
		}
		// The disabled button is made clickable again by handler code 2 or 3 when the download
		// ends.
		if (activity.packageInfo == null) {
			// 下载期间禁止重复点击
			activity.jumpButton.setClickable(false);
			activity.startDownload();
		} else {
			Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.packageInfo.packageName);
			activity.startActivity(intent);
		}

	}
}
