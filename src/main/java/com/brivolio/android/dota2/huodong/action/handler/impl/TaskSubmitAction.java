package com.brivolio.android.dota2.huodong.action.handler.impl;

import android.content.Context;

import com.brivolio.android.dota2.huodong.action.app.model.AppInfo;
import com.brivolio.android.dota2.huodong.action.app.model.DisplayInfo;
import com.brivolio.android.dota2.huodong.action.app.model.DownloadApp;
import com.brivolio.android.dota2.huodong.action.app.model.ExtraInfo;
import com.brivolio.android.dota2.huodong.action.app.model.InstallFlags;
import com.brivolio.android.dota2.huodong.action.bridge.DialogConfig;
import com.brivolio.android.dota2.huodong.action.bridge.DownloadRequest;
import com.brivolio.android.dota2.huodong.action.bridge.DownloadTask;
import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.sdk.bridge.ResultCode;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.data.download.DownloadRecord;
import com.brivolio.android.dota2.huodong.data.download.DownloadStore;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;
import com.brivolio.android.dota2.huodong.util.key.KeyUtils;

import org.json.JSONObject;

public final class TaskSubmitAction extends ParamActionHandler {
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
            JSONObject jsonAppInfo = JsonUtils.optJSONObject(param, "b", null);
            if (jsonAppInfo == null) {
                json = createResultJson(2);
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

            DialogConfig config = null;

            JSONObject jsonConfig = JsonUtils.optJSONObject(param, "c", null);
            if (jsonConfig != null) {
                String dialogTitle = JsonUtils.optString(jsonConfig, "a", null);
                String dialogMessage = JsonUtils.optString(jsonConfig, "b", null);
                String positiveText = JsonUtils.optString(jsonConfig, "c", null);
                String negativeText = JsonUtils.optString(jsonConfig, "d", null);
                config = new DialogConfig();
                config.setTitle(dialogTitle);
                config.setMessage(dialogMessage);
                config.setPositiveText(positiveText);
                config.setNegativeText(negativeText);
            }
            if ((callbackUrl != null) && (callbackTag == null)) {
                return createResultJson(2);
            }

            int appId = JsonUtils.optInt(jsonAppInfo, "a", -1);
            if (appId <= 0) {
                return createResultJson(2);
            }
            int downloadType = JsonUtils.optInt(jsonAppInfo, "b", 0);

            String appName = JsonUtils.optString(jsonAppInfo, "c", null);
            if (appName == null) {
                return createResultJson(2);
            }
            String packageName = JsonUtils.optString(jsonAppInfo, "d", null);
            if (packageName == null) {
                return createResultJson(2);
            }

            int codeVer = JsonUtils.optInt(jsonAppInfo, "e", 0);

            boolean autoInstall = JsonUtils.optInt(jsonAppInfo, "f", 1) == 1;

            String imgUrl = JsonUtils.optString(jsonAppInfo, "g", null);
            if (imgUrl == null) {
                return createResultJson(2);
            }
            String appDesc = JsonUtils.optString(jsonAppInfo, "h", null);

            String category = JsonUtils.optString(jsonAppInfo, "i", null);

            int size = JsonUtils.optInt(jsonAppInfo, "j", 0);

            String url = JsonUtils.optString(jsonAppInfo, "k", null);

            int appVer = JsonUtils.optInt(jsonAppInfo, "l", -1);

            boolean replace = JsonUtils.optInt(jsonAppInfo, "m", 1) == 1;

            String appIntro = JsonUtils.optString(jsonAppInfo, "n", null);

            String md5sum = JsonUtils.optString(jsonAppInfo, "o", null);

            String reportInfo = JsonUtils.optString(jsonAppInfo, "p", null);

            boolean taste = JsonUtils.optBoolean(jsonAppInfo, "q", true);

            int deferForSeconds = JsonUtils.optInt(jsonAppInfo, "r", 0);
            String title = JsonUtils.optString(jsonAppInfo, "s", "");
            String content = JsonUtils.optString(jsonAppInfo, "t", "");
            int priority = JsonUtils.optInt(jsonAppInfo, "u", 5);
            if ((priority != 3) && (priority != 5)) {
                priority = 5;
            }
            DownloadRecord record = new DownloadRecord();

            record.setKey(KeyUtils.toKey(packageName));
            record.setPriority(priority);
            record.setContent(content);
            DownloadStore.getInstance(appContext).update(record);

            DownloadApp request = new DownloadApp(appId, downloadType);
            AppInfo appInfo = new AppInfo();
            appInfo.setName(appName);
            appInfo.setPackageName(packageName);
            appInfo.setReportInfo(reportInfo);
            request.setAppInfo(appInfo);
            ExtraInfo extra = new ExtraInfo();
            extra.setMd5(md5sum);
            request.setExtra(extra);
            DisplayInfo displayInfo = new DisplayInfo();
            displayInfo.setImageUrl(imgUrl);
            displayInfo.setDescription(appDesc);
            displayInfo.setSize(size);
            displayInfo.setAppId(appId);
            request.setDisplayInfo(displayInfo);

            InstallFlags flags = new InstallFlags();
            flags.setAutoInstall(autoInstall);
            request.setFlags(flags);
            flags.refresh(appContext, packageName);

            DownloadTask downloadTask = new DownloadTask();
            downloadTask.setApp(request);
            downloadTask.setAppVersion(appVer);
            downloadTask.setCategory(category);
            downloadTask.setTitle(title);
            downloadTask.setDelayMillis(deferForSeconds * 1000);
            downloadTask.setUrl(url);
            downloadTask.setReplace(replace);
            downloadTask.setIntro(appIntro);
            downloadTask.setTaste(taste);
            if ((config != null) &&
                    (config.isValid())) {
                downloadTask.setDialogConfig(config);
            }
            ResultCode resultCode = context.submit(downloadTask, new DownloadRequest(callbackTime, callbackTag, callbackUrl));

            int resultCd = 3;
            switch (resultCode) {
                case Success:
                    resultCd = 0;
                    break;
                case UnSupport:
                    resultCd = 4;
                    break;
                default:
                    break;
            }
            json = createResultJson(resultCd);
        } catch (Throwable e) {
        }
        return json;
    }
}
