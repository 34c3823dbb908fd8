/*
 * Requests one page of apps: genParametersMap returns a new one-entry map under key "p", which
 * genRequestUrl appends, so page 3 gives "&p=3".
 */
package com.jalvatia.recommend.request;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MoreAppRequest extends VolleyRequestBase {

    private int mPage = 0;

    public MoreAppRequest(int page, Context context) {
        super(context);
        mPage = page;
    }

    @Override
    public Map genParametersMap() {
        Map map = new HashMap();
        map.put("p", mPage);
        return map;
    }

}
