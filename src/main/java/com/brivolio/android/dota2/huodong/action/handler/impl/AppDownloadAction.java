package com.brivolio.android.dota2.huodong.action.handler.impl;

import android.content.Context;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.action.bridge.task.runner.ApkDownloadRunnable;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppDownloadAction extends ParamActionHandler {
    @Override
    protected JSONObject buildJson(HandlerContext context, JsBridge callback, JSONObject param) {
        JSONObject json = null;
        if (context == null) {
            return json;
        }
        try {
            Context appContext = context.getContext();
            if (appContext == null) {
                return json;
            }

            JSONArray apps = JsonUtils.optJSONArray(param, "b", null);
            if (apps == null) {
                return createResultJson(2);
            }
            String callbackUrl = null;
            long callbackTime = 0L;
            String callbackTag = null;

            JSONObject callbackJson = JsonUtils.optJSONObject(param, "a", null);
            if (callbackJson != null) {
                callbackUrl = JsonUtils.optString(callbackJson, "a", null);
                callbackTime = JsonUtils.optLong(callbackJson, "b", 0);
                callbackTag = JsonUtils.optString(callbackJson, "c", null);
            }
            if ((callbackUrl != null) && (callbackTag == null)) {
                return createResultJson(2);
            }
            List<Map<String, String>> appList = new ArrayList();

            if (apps != null) {
                int dlCount = apps.length();

                for (int i = 0; i < dlCount; i++) {
                    JSONObject appObject = apps.getJSONObject(i);

                    String packageName = JsonUtils.optString(appObject, "a", "");
                    String md5 = JsonUtils.optString(appObject, "b", "");
                    String appUrl = JsonUtils.optString(appObject, "c", "");
                    Map appInfo = new HashMap();
                    appInfo.put("packageName", packageName);
                    appInfo.put("md5sum", md5);
                    appInfo.put("apkUrl", appUrl);
                    appList.add(appInfo);
                }
                if (appList.size() <= 0) {
                    return createResultJson(2);
                }

                ApkDownloadRunnable runnable = new ApkDownloadRunnable(appContext, context, appList, callbackUrl, callbackTime, callbackTag);
                new Thread(runnable).start();

                json = createResultJson(0);
            } else {
                json = createResultJson(2);
                return json;
            }
        } catch (Throwable e) {
        }

        return json;
    }
}
