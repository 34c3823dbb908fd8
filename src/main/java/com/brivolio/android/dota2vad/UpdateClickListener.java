/*
 * Dialog button handler that opens UpdateInfoActivity from the given VideoActivity, whichever
 * button index it receives.
 */
package com.brivolio.android.dota2vad;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 更新界面跳转
 *
 */
class UpdateClickListener implements android.content.DialogInterface.OnClickListener {

	final VideoActivity activity;

	UpdateClickListener(VideoActivity videoactivity)
	{
		activity = videoactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		Intent intent = new Intent(activity, UpdateInfoActivity.class);   
		activity.startActivity(intent); 
		
	}
}
