/*
 * Returns a null parameter map, so genRequestUrl builds its URL from the given URL and the base
 * query alone.
 */
package com.jalvatia.recommend.request;

import android.content.Context;

import java.util.Map;

public class RecommendHomePageRequest extends VolleyRequestBase {

    public RecommendHomePageRequest(Context context) {
        super(context);
    }

    @Override
    public Map genParametersMap() {
        return null;
    }

}
