/*
 * Shows an alert with the given title and message on the activity reached through parent; its
 * positive button opens url through BrowserOpenListener and the negative button only dismisses.
 */
package com.brivolio.android.dota2vad;

/**
 * 弹出对话框
 *
 */
class ShowDialogTask implements Runnable {
	final NotificationChecker parent;
	private final String title;
	private final String message;
	private final String url;

	ShowDialogTask(NotificationChecker checker, String title, String message, String url) {
		parent = checker;
		this.title = title;
		this.message = message;
		this.url = url;
	}

	public void run() {
		(new android.app.AlertDialog.Builder(parent.activity)).setTitle(title)
				.setMessage(message).setPositiveButton("查看", new BrowserOpenListener(this, url))
				.setNegativeButton("取消", null).show();
	}
}
