package com.jalvatia.recommend.util;

import android.os.Handler;

import com.jalvatia.ads.internal.BaseAd;
import com.jalvatia.exception.PBException;
import com.jalvatia.response.AdResponse;

/**
 * All BaseAd callbacks here do nothing. The only added member exposes the inherited mHandler.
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
}
