/* Stand-in for the com.jalvatia ad SDK's LogUtil: the SDK's event, click and error logs, written to the Android log (the log server is unknown, nothing is sent). Not the vendor's code. */
package com.jalvatia.util;

import android.content.Context;

public class LogUtil {
	private static LogUtil instance;
	private String appInfo = "";

	private LogUtil() {
	}

	public static synchronized LogUtil getInstance(Context context) {
		if (instance == null) {
			instance = new LogUtil();
		}
		return instance;
	}

	public void setAppInfo(String publisherId, String appVersion, String placementId) {
		appInfo = "pid=" + publisherId + " ver=" + appVersion + " place=" + placementId;
	}

	public void logEvent(int adType, int event, String url, String list) {
		PBLog.i("LogUtil", "event " + event + " adtype " + adType + " " + url + " " + list + " " + appInfo);
	}

	public void logStatus(String message, int status) {
		PBLog.i("LogUtil", "status " + status + " " + message + " " + appInfo);
	}

	public void logClick(long showTime, String adId, String event) {
		PBLog.i("LogUtil", "click " + adId + " " + event + " after " + showTime + " ms " + appInfo);
	}

	public void sendErrorLog(int code, String message, String adInfo) {
		PBLog.e("LogUtil", "error " + code + " " + message + " " + adInfo + " " + appInfo);
	}

	public void sendLog(int type, String value, String extra) {
		PBLog.i("LogUtil", "log " + type + " " + value + " " + extra + " " + appInfo);
	}

	public void release() {
	}
}
