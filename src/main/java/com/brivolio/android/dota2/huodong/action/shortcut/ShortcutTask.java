/*
 * Runnable posted to the UI thread by CreateShortcutAction that hands the prepared ShortcutInfo to
 * the ShortcutService for the given context.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.shortcut.service.ShortcutService;
import com.brivolio.android.dota2.huodong.sdk.bridge.shortcut.model.ShortcutInfo;

class ShortcutTask implements Runnable {

	final CreateShortcutAction owner;

	final Context context;
	final ShortcutInfo shortcutInfo;

	ShortcutTask(CreateShortcutAction owner, Context context, ShortcutInfo shortcutInfo) {
		this.owner = owner;
		this.context = context;
		this.shortcutInfo = shortcutInfo;
	}

	@Override
	public void run() {
		// Errors are swallowed; the caller has already returned its result, so failures here are
		// not reported.
		try {
			ShortcutService.getInstance(this.context).add(this.shortcutInfo);
		} catch (Throwable e) {
		}
	}
}
