/* Stand-in for the com.jalvatia ad SDK's ConfigManager: the SDK's remote config, plain: no config server, so every value is its default and a refresh changes nothing. Not the vendor's code. */
package com.jalvatia.v4.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
	private static final Map<String, String> params = new HashMap<String, String>();
	private static final Map<String, String> values = new HashMap<String, String>();

	public static void init(Context context, String key) {
	}

	public static void setParam(String group, ConfigKey key, String value) {
		params.put(group + "/" + key, value);
	}

	public static void refresh(String group, ConfigListener listener) {
	}

	public static boolean getBoolean(String group, String key, boolean fallback) {
		String value = values.get(group + "/" + key);
		return value == null ? fallback : Boolean.parseBoolean(value);
	}

	public static String getString(String group, String key, String fallback) {
		String value = values.get(group + "/" + key);
		return value == null ? fallback : value;
	}

	public static void release() {
	}
}
