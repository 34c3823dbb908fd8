/*
 * Supplies five configuration strings, each produced by calling StringCodec.decode on every call.
 * Nothing is cached. A throw inside decode is caught, and the getter returns its starting value of
 * "".
 */
package com.brivolio.android.dota2.huodong.os.config;

import com.brivolio.android.dota2.huodong.util.text.StringCodec;

/**
 * Configuration strings decoded at runtime; each getter returns an empty string on failure.
 */
public class ConfigStrings {

    public static String getServerUrl() {
        // This starting value is returned when decode throws; every other getter follows the same
        // pattern.
        String url = "";
        try {
            url = StringCodec.decode("", "");
        } catch (Throwable e) {
        }
        return url;
    }

    public static String getAppKey() {
        String key = "";
        try {
            key = StringCodec.decode("", "");
        } catch (Throwable e) {
        }
        return key;
    }

    public static String getChannelId() {
        String cid = "";
        try {
            cid = StringCodec.decode("", "");
        } catch (Throwable e) {
        }
        return cid;
    }

    public static String getDeviceId() {
        String id = "";
        try {
            id = StringCodec.decode("", "");
        } catch (Throwable e) {
        }
        return id;
    }

    public static String getPlatformTag() {
        String tag = "";
        try {
            tag = StringCodec.decode("", "");
        } catch (Throwable e) {
        }
        return tag;
    }
}
