package com.brivolio.android.dota2.huodong.action.handler;

import com.brivolio.android.dota2.huodong.action.bridge.BridgeHost;
import com.brivolio.android.dota2.huodong.action.bridge.BridgeListener;

import org.json.JSONObject;

// Result codes under key "c": 0 success, 2 invalid parameters, 3 failure, 4 unsupported.
public abstract class BaseActionHandler implements ActionHandler {
    protected BridgeHost host;
    protected BridgeListener listener;

    static String jsonToString(JSONObject json) {
        if (json != null) {
            try {
                return json.toString();
            } catch (Throwable e) {
            }
        }
        return createResultString(3);
    }

    public static JSONObject createResultJson(int resultCode) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("c", resultCode);
        } catch (Throwable e) {
            json = null;
        }
        return json;
    }

    public static String createResultString(int resultCode) {
        try {
            JSONObject json = createResultJson(resultCode);
            if (json != null) {
                return json.toString();
            }
        } catch (Throwable e) {
        }
        return "";
    }

    public void setListener(BridgeListener listener) {
        this.listener = listener;
    }

    public void setHost(BridgeHost host) {
        this.host = host;
    }
}
