package com.brivolio.android.dota2.huodong.action.handler.impl;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.brivolio.android.dota2.huodong.sdk.bridge.HandlerContext;
import com.brivolio.android.dota2.huodong.sdk.bridge.JsBridge;
import com.brivolio.android.dota2.huodong.action.handler.ParamActionHandler;
import com.brivolio.android.dota2.huodong.data.download.DownloadRecord;
import com.brivolio.android.dota2.huodong.data.download.DownloadStore;
import com.brivolio.android.dota2.huodong.util.app.PackageUtils;
import com.brivolio.android.dota2.huodong.util.json.JsonUtils;
import com.brivolio.android.dota2.huodong.util.key.KeyUtils;

import org.json.JSONObject;

public final class AppInfoAction extends ParamActionHandler {
    @Override
    protected JSONObject buildJson(HandlerContext context, JsBridge callback, JSONObject param) {
        JSONObject json = null;
        try {
            if (context == null) {
                json = createResultJson(3);
            } else {
                Context appContext = context.getContext();
                if (appContext == null) {
                    json = createResultJson(3);
                    return json;
                }
                String packageName = JsonUtils.optString(param, "a", null);
                if (packageName == null) {
                    return createResultJson(2);
                }
                json = createResultJson(0);
                JSONObject resultData = new JSONObject();
                resultData.put("a", packageName);
                PackageInfo info = PackageUtils.getPackageInfo(appContext, packageName);
                if (info != null) {
                    resultData.put("b", info.versionCode);
                    resultData.put("c", info.versionName);
                    resultData.put("d", 1);
                } else {
                    resultData.put("d", 0);
                }
                DownloadStore downloadStore = DownloadStore.getInstance(appContext);
                DownloadRecord record = downloadStore.get(KeyUtils.toKey(packageName));
                resultData.put("e", record.getStatus());
                resultData.put("f", record.getProgress());
                json.put("d", resultData);
            }
        } catch (Throwable e) {
            json = null;
        }
        return json;
    }
}
