/*
 * A Volley JSON request whose only header is DEVICE-KEY, built from the context and the "time"
 * value that the constructor reads once from its URL.
 */
package com.jalvatia.recommend.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvatia.device.DeviceKeyUtils;
import com.jalvatia.util.PBLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PageRequest extends JsonObjectRequest {
    Context mContext;
    String time;

    public PageRequest(int method,String url, JSONObject jsonRequest,
            Response.ErrorListener errorListener, Response.Listener listener) {
        // This constructor takes the error listener first, but JsonObjectRequest takes the success
        // listener first, so the two are passed in swapped order.
        super(method,url, jsonRequest, listener, errorListener);
        time = parseUrlforTime(url);
    }
    
    /**
     * Splits on "&" and returns the value after "time=" in the first piece that starts with it, or
     * null; "x?a=1&time=9" yields "9", but a "time=" right after "?" shares its piece with the
     * path and is not matched.
     */
    private String parseUrlforTime(String url){
        String[] parameters = null;
        String time = null;
        String key="time";
        if (url != null) {
            parameters = url.split("&");
            for (String parameter : parameters) {
                if (parameter.startsWith(key + "=")) {
                    time = parameter.substring(key.length() + 1);
                    PBLog.i("dkeytime = " + time);
                    break;
                }
            }
        }
        return time;
    }

    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        headers.put("DEVICE-KEY", DeviceKeyUtils.generateDeviceKey(mContext,time));
        return headers;
    }
    
    public void setContext(Context context){
        mContext = context;
    }

}
