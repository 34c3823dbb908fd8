/* Stand-in for the offer-wall SDK's shortcut service: keeps the shortcuts asked for; puts none on the home screen. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge.shortcut.service;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.shortcut.model.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

public class ShortcutService {
	private static final ShortcutService instance = new ShortcutService();
	public final List<ShortcutInfo> added = new ArrayList<ShortcutInfo>();

	public static ShortcutService getInstance(Context context) {
		return instance;
	}

	public void add(ShortcutInfo info) {
		added.add(info);
	}
}
