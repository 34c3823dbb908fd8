/*
 * Registers a shortcut with the host through the handler context and maps the returned ResultCode
 * to a bridge result code. Optional account and profile strings from the user data object b are
 * first saved in their singleton stores under the shortcut id. Then an ItemData carrying the app
 * id, app name, icon and extra is passed to HandlerContext.execute.
 */
package com.brivolio.android.dota2.huodong.action.shortcut;

import com.brivolio.android.dota2.huodong.sdk.bridge.AccountStore;
import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.ItemData;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.ProfileStore;
import com.brivolio.android.dota2.huodong.sdk.bridge.RequestParams;
import com.brivolio.android.dota2.huodong.sdk.bridge.ResultCode;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import org.json.JSONObject;

public final class RegisterShortcutAction extends ParamActionHandler {

	@Override
	protected JSONObject buildJson(HandlerContext handlerContext, JsBridge sdk, JSONObject params) {
		try {
			if (handlerContext == null) {
				return createResultJson(3);
			}
			// Unlike the cache actions, this action never asks the handler context for an Android
			// context.
			String id = JsonUtils.getString(params, "a", null);
			if (id == null) {
				return createResultJson(2);
			}
			final JSONObject userData = JsonUtils.getJSONObject(params, "b", null);
			final String account = JsonUtils.getString(userData, "a", null);
			final String profile = JsonUtils.getString(userData, "b", null);
			String iconUrl = JsonUtils.getString(userData, "c", null);
			String iconName = JsonUtils.getString(userData, "d", null);
			final String extra = JsonUtils.getString(params, "c", null);
			// Storage failures are swallowed so they do not block registration.
			try {
				if (account != null) {
					AccountStore.getInstance().put(id, account);
				}
				if (profile != null) {
					ProfileStore.getInstance().put(id, profile);
				}
			} catch (Throwable e) {
			}
			final RequestParams itemData = new ItemData(handlerContext.getAppId(), handlerContext.getAppName());
			itemData.setIconUrl(iconUrl);
			itemData.setIconName(iconName);
			itemData.setId(id);
			itemData.setExtra(extra);
			final int code;
			final ResultCode resultCode = handlerContext.execute(itemData);
			// UnSupport maps to 4, Success maps to 0, and every other ResultCode maps to 3.
			switch (resultCode) {
				case UnSupport:
					code = 4;
					break;
				case Success:
					code = 0;
					break;
				default:
					code = 3;
					break;
			}
			return createResultJson(code);
		} catch (Throwable e) {
			return null;
		}
	}
}
