/*
 * Inherits VolleyRequestBase's null parameter map unchanged, so genRequestUrl adds no extra
 * parameters to its URL.
 */
package com.jalvatia.recommend.request;

import android.content.Context;

import java.util.Map;

public class AppDetailRequest extends VolleyRequestBase {

    public AppDetailRequest(Context context) {
        super(context);
    }

    @Override
    public Map genParametersMap() {
        return super.genParametersMap();
    }

}
