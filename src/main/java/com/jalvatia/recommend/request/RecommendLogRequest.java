/*
 * VolleyRequestBase uses this as a holder of ad fields and reads its query string through the
 * inherited getGetMethodUrl; getParams defers to AdRequest, and the entity and URL are null.
 */
package com.jalvatia.recommend.request;

import android.content.Context;
import android.os.Bundle;

import com.jalvatia.ads.AdRequest;

import org.apache.http.HttpEntity;

public class RecommendLogRequest extends AdRequest {

    @Override
    public void getParams(Bundle parameters) {
        super.getParams(parameters);
    }

    @Override
    public HttpEntity getEntity(Context context) {
        return null;
    }
    @Override
    public String getUrl() {
        return null;
    }

}
