package com.ixvavex;

import android.content.Context;

public class PrefsHelper {
    static int loadCounter = 0;
    static String verifyIdKey = "v"+" ".trim()+"erif"+" ".trim()+"y_i"+" ".trim()+"d";
    /**
     * Static final initializers run once, when the class is first loaded. An exception from decode
     * here fails class initialization, and every later use of PrefsHelper then throws.
     */
    final static String encodedPrefsKeyC = StringDecoder.decode("S7yT0o" + " ".trim() + "BvjrunNk" + " ".trim() + "aLwiRhd"+" ".trim());

    final static String encodedPrefsKeyD = StringDecoder.decode("0Xni?gn-iQxs+~yV/o}xj1qnuaa.bi"+" ".trim()+"8`d"+" ".trim());
    final static String encodedPrefsKeyE = StringDecoder.decode("RUytZoaej");
    static String encodedPrefsKeyF = StringDecoder.decode("?}2Dy1Cc0bE2DmyJqo89jeMn[ma?oif%D");
    static String languageKey = "cn"+"language";
    static String cidKey = "cid";
    static String showStatusKey="show_status";
    static String showTaskTipKey="show_task_tip";
    static String setTitleKey="set_title";

    /**
     * Each accessor pair reads and writes one fixed key through StringDecoder. Renaming a key
     * means values saved under the old name are no longer found.
     */
    static String getAppId(Context context) {
        return StringDecoder.getPreference(context, "app_id");
    }

    static void setAppId(Context context, String app_id) {
        StringDecoder.setPreference(context, "app_id", app_id);
    }

    static String getFloatAppId(Context context) {
        return StringDecoder.getPreference(context, "float_app_id");
    }

    static void setFloatAppId(Context context, String float_app_id) {
        StringDecoder.setPreference(context, "float_app_id", float_app_id);
    }


    static String getCid(Context context) {
        return StringDecoder.getPreference(context, cidKey);
    }

    static void setCid(Context context, String cid) {
        StringDecoder.setPreference(context, cidKey, cid);
    }

    static String getShowStatus(Context context) {
        return StringDecoder.getPreference(context, showStatusKey);
    }

    static void setShowStatus(Context context, String showStatus) {
        StringDecoder.setPreference(context, showStatusKey, showStatus);
    }    
    
    static String getSetTitle(Context context) {
        return StringDecoder.getPreference(context, setTitleKey);
    }

    /**
     * The value is stored under setTitleKey, the key getSetTitle reads.
     */
    static void setSetTitle(Context context, String setTitle) {
        StringDecoder.setPreference(context, setTitleKey, setTitle);
    }
    
    static String getShowTaskTip(Context context) {
        return StringDecoder.getPreference(context, showTaskTipKey);
    }

    /**
     * The value is stored under showTaskTipKey, the key getShowTaskTip reads.
     */
    static void setShowTaskTip(Context context, String showTaskTip) {
        StringDecoder.setPreference(context, showTaskTipKey, showTaskTip);
    }

}
