package com.jalvatia.recommend.util;

import android.content.Context;
import android.os.Handler;

import com.jalvatia.ads.internal.BaseAd;
import com.jalvatia.exception.PBException;
import com.jalvatia.response.AdResponse;
import com.jalvatia.util.LogUtil;

/**
 * All BaseAd callbacks here do nothing. getMainHandler exposes the inherited mHandler.
 */
public class RecommendLogic extends BaseAd {

    @Override
    protected void onPageFinished(String url) {
        
    }

    @Override
    protected void onRequestReturnError(PBException e) {
        
    }

    @Override
    protected void onRequestReturnSuccess() {
        
    }

    @Override
    protected int getAdType() {
        return 0;
    }

    @Override
    protected void loadAdWithWebview(AdResponse adResponse) {
        
    }

    @Override
    public void dismiss() {
        
    }

    public Handler getMainHandler(){
        return mHandler;
    }

    /**
     * Reports the install (action) of an app the store started: the last one whose button was
     * tapped, or one whose APK is in the download folder.
     */
    public void checkIfIsRecommendApk(Context context, String packageName, String action) {
        if (packageName != null && (packageName.equals(RecommendUtils.getPackageName())
                || RecommendUtils.isDownloaded(context, packageName))) {
            LogUtil.getInstance(context).logStatus("packname=" + packageName + "&action=" + action, 2401);
        }
    }
}
