/*
 * Builds a home-screen shortcut description from bridge parameters and schedules its creation on
 * the UI thread through a ShortcutTask. Only the id a is required. Name, url, extra and icon are
 * optional, and the title falls back to a fixed default. When shortcuts are supported, the
 * returned code depends only on whether the task was posted, because the actual add happens later
 * inside ShortcutTask.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.shortcut.model.ShortcutInfo;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;
import com.brivolio.android.dota2.huodong.common.util.DeviceUtils;

import org.json.JSONObject;

public final class CreateShortcutAction extends ParamActionHandler {

	@Override
	protected JSONObject buildJson(HandlerContext handlerContext, JsBridge sdk, JSONObject params) {
		try {
			if (handlerContext == null) {
				return createResultJson(3);
			}
			Context context = handlerContext.getContext();
			if (context == null) {
				return createResultJson(3);
			}
			String id = JsonUtils.getString(params, "a", null);
			if (id == null) {
				return createResultJson(2);
			}
			String name = JsonUtils.getString(params, "b", null);
			String title = JsonUtils.getString(params, "c", "网页快捷方式");
			String iconUrl = null;
			String iconName = null;
			// Icon parsing has its own guard, so a malformed d leaves both icon fields null
			// instead of failing the whole call. The icon name b is read only when the icon url a
			// exists.
			try {
				final JSONObject iconJson = JsonUtils.getJSONObject(params, "d", null);
				if (iconJson != null) {
					iconUrl = JsonUtils.getString(iconJson, "a", null);
					if (iconUrl != null) {
						iconName = JsonUtils.getString(iconJson, "b", null);
					}
				}
			} catch (Throwable e) {
			}
			String url = JsonUtils.getString(params, "e", null);
			String extra = JsonUtils.getString(params, "f", null);
			ShortcutInfo shortcutInfo = new ShortcutInfo();
			shortcutInfo.setUrl(url);
			shortcutInfo.setIconUrl(iconUrl);
			shortcutInfo.setIconName(iconName);
			shortcutInfo.setName(name);
			shortcutInfo.setTitle(title);
			shortcutInfo.setId(id);
			shortcutInfo.setExtra(extra);
			if (DeviceUtils.isSupported(context)) {
				// Code 0 if the bridge accepts the runnable, otherwise 3.
				return sdk.js_SDK_Handler_RunOnUIThread(new ShortcutTask(this, context, shortcutInfo)) ? createResultJson(0)
						: createResultJson(3);
			} else {
				// no result object when shortcuts are not supported
				return null;
			}
		} catch (Throwable e) {
			return null;
		}
	}
}
