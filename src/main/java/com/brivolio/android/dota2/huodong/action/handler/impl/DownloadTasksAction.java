package com.brivolio.android.dota2.huodong.action.handler.impl;

import android.content.Context;

import com.brivolio.android.dota2.huodong.action.app.model.AppInfo;
import com.brivolio.android.dota2.huodong.action.app.model.DisplayInfo;
import com.brivolio.android.dota2.huodong.action.app.model.DownloadApp;
import com.brivolio.android.dota2.huodong.action.app.model.InstallFlags;
import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.action.bridge.task.runner.TaskDownloadRunnable;
import com.brivolio.android.dota2.huodong.data.download.DownloadRecord;
import com.brivolio.android.dota2.huodong.data.download.DownloadStore;
import com.brivolio.android.dota2.huodong.data.download.EventReporter;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;
import com.brivolio.android.dota2.huodong.util.key.KeyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DownloadTasksAction extends ParamActionHandler {
    @Override
    protected JSONObject buildJson(HandlerContext context, JsBridge callback, JSONObject param) {
        JSONObject json = null;
        try {
            if (context == null) {
                return createResultJson(3);
            }
            Context appContext = context.getContext();
            if (appContext == null) {
                json = createResultJson(3);
                return json;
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

            JSONArray jsonTasks = JsonUtils.optJSONArray(param, "b", null);
            if (jsonTasks == null) {
                return createResultJson(2);
            }
            int count = jsonTasks.length();
            if (count <= 0) {
                return createResultJson(2);
            }
            List<DownloadApp> tasks = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                JSONObject jsonObject = JsonUtils.optJSONObject(jsonTasks, i, null);
                if (jsonObject != null) {
                    String packageName = JsonUtils.optString(jsonObject, "a", null);
                    if (packageName != null) {
                        int appId = JsonUtils.optInt(jsonObject, "b", -1);
                        boolean autoInstall = JsonUtils.optInt(jsonObject, "c", 0) != 0;
                        int notificationId = JsonUtils.optInt(jsonObject, "d", -999);
                        int autoOpenFlag = JsonUtils.optInt(jsonObject, "e", 0);
                        String appName = JsonUtils.optString(jsonObject, "f", "");
                        boolean autoOpen = autoOpenFlag == 1;
                        DownloadApp request = new DownloadApp(notificationId, 1);
                        AppInfo info = new AppInfo();
                        info.setPackageName(packageName);
                        info.setName(appName);
                        request.setAppInfo(info);
                        if (appId > 0) {
                            DisplayInfo displayInfo = new DisplayInfo();
                            displayInfo.setAppId(appId);
                            request.setDisplayInfo(displayInfo);
                        }
                        InstallFlags flags = new InstallFlags();
                        flags.setAutoInstall(autoInstall);
                        flags.setAutoOpen(autoOpen);
                        request.setFlags(flags);
                        tasks.add(request);
                    }
                }
            }
            if (tasks.size() <= 0) {
                json = createResultJson(2);
                return json;
            }
            DownloadStore downloadStore = DownloadStore.getInstance(appContext);
            for (int i = 0; i < tasks.size(); i++) {
                DownloadRecord record = new DownloadRecord();String shortKey = KeyUtils.toKey(tasks.get(i).getAppInfo().getPackageName());
                record.setName(tasks.get(i).getAppInfo().getName());
                record.setKey(shortKey);
                if (tasks.get(i).getFlags().isAutoInstall()) {
                    record.setAutoInstall(1);
                    EventReporter.getInstance().report(shortKey, 3, 1);
                }
                if (tasks.get(i).getFlags().isAutoOpen()) {
                    record.setAutoOpen(1);
                    EventReporter.getInstance().report(shortKey, 13, 1);
                }
                record.setAppId(tasks.get(i).getId());
                if (downloadStore.get(shortKey) == null) {
                    downloadStore.insert(record); continue;
                }
                downloadStore.update(record);
            }

            TaskDownloadRunnable runnable = new TaskDownloadRunnable(appContext, context, tasks, callbackUrl, callbackTime, callbackTag);
            new Thread(runnable).start();

            json = createResultJson(0);
        } catch (Throwable e) {
            return json;
        }
        return json;
    }
}
