/*
 * Positive-button handler for the dialog built by ShowDialogTask; it sends a VIEW intent for the
 * stored URL through the activity reached via task.parent, and the system picks the app that
 * handles it.
 */
package com.brivolio.android.dota2vad;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 弹出框
 *
 */
class BrowserOpenListener implements android.content.DialogInterface.OnClickListener {

	final ShowDialogTask task;
	private final String url;

	BrowserOpenListener(ShowDialogTask dialogTask, String url)
	{
		task = dialogTask;
		this.url = url;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        task.parent.activity.startActivity(intent);
	}
}
