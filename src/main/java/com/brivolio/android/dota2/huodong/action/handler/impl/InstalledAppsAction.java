package com.brivolio.android.dota2.huodong.action.handler.impl;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.util.app.InstallUtils;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InstalledAppsAction extends ParamActionHandler {
    @Override
    protected JSONObject buildJson(HandlerContext context, JsBridge callback, JSONObject param) {
        JSONObject json = null;
        try {
            if (context == null) {
                return json;
            }
            Context appContext = context.getContext();
            if (appContext == null) {
                return json;
            }
            JSONArray packageNames = JsonUtils.optJSONArray(param, "a", null);
            if (packageNames == null) {
                return createResultJson(2);
            }
            JSONArray appJsonArray = new JSONArray();
            int i = 0;
            while (i < packageNames.length()) {
                String packageName = JsonUtils.optString(packageNames, i, null);
                if (packageName != null) {
                    JSONObject appJson = new JSONObject();
                    appJson.put("a", packageName);
                    if (InstallUtils.isInstalled(appContext, packageName)) {
                        appJson.put("b", 1);
                    } else {
                        appJson.put("b", 0);
                    }
                    appJsonArray.put(appJson);
                }
                i++;
            }
            JSONObject result = createResultJson(0);
            JSONObject resultData = new JSONObject();
            resultData.put("a", appJsonArray);
            result.put("d", resultData);
            json = result;
        } catch (Throwable e) {
        }
        return json;
    }
}
