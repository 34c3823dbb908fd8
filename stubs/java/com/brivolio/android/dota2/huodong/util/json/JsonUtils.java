/* Stand-in for the offer-wall SDK's JSON helpers, the one type of the three bridge packages: each read gives the fallback when the object, key or value is missing or of another kind. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.util.json;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
	public static JSONObject parseObject(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			return null;
		}
	}

	public static JSONObject parse(String text) {
		return parseObject(text);
	}

	static boolean has(JSONObject o, String key) {
		return o != null && o.has(key) && !o.isNull(key);
	}

	static boolean has(JSONArray a, int index) {
		return a != null && index >= 0 && index < a.length() && !a.isNull(index);
	}

	public static String getString(JSONObject o, String key, String fallback) {
		return has(o, key) ? o.optString(key) : fallback;
	}

	public static String optString(JSONObject o, String key, String fallback) {
		return getString(o, key, fallback);
	}

	public static String optString(JSONArray a, int index, String fallback) {
		return has(a, index) ? a.optString(index) : fallback;
	}

	public static int getInt(JSONObject o, String key, int fallback) {
		return has(o, key) ? o.optInt(key, fallback) : fallback;
	}

	public static int optInt(JSONObject o, String key, int fallback) {
		return getInt(o, key, fallback);
	}

	public static long getLong(JSONObject o, String key, long fallback) {
		return has(o, key) ? o.optLong(key, fallback) : fallback;
	}

	public static long optLong(JSONObject o, String key, long fallback) {
		return getLong(o, key, fallback);
	}

	public static double getDouble(JSONObject o, String key, double fallback) {
		return has(o, key) ? o.optDouble(key, fallback) : fallback;
	}

	public static boolean optBoolean(JSONObject o, String key, boolean fallback) {
		return has(o, key) ? o.optBoolean(key, fallback) : fallback;
	}

	public static JSONObject getJsonObject(JSONObject o, String key, JSONObject fallback) {
		JSONObject value = has(o, key) ? o.optJSONObject(key) : null;
		return value == null ? fallback : value;
	}

	public static JSONObject getJsonObject(JSONArray a, int index, JSONObject fallback) {
		JSONObject value = has(a, index) ? a.optJSONObject(index) : null;
		return value == null ? fallback : value;
	}

	public static JSONObject getJSONObject(JSONObject o, String key, JSONObject fallback) {
		return getJsonObject(o, key, fallback);
	}

	public static JSONObject getJSONObject(JSONArray a, int index, JSONObject fallback) {
		return getJsonObject(a, index, fallback);
	}

	public static JSONObject optJSONObject(JSONObject o, String key, JSONObject fallback) {
		return getJsonObject(o, key, fallback);
	}

	public static JSONObject optJSONObject(JSONArray a, int index, JSONObject fallback) {
		return getJsonObject(a, index, fallback);
	}

	public static JSONArray getJsonArray(JSONObject o, String key, JSONArray fallback) {
		JSONArray value = has(o, key) ? o.optJSONArray(key) : null;
		return value == null ? fallback : value;
	}

	public static JSONArray getJSONArray(JSONObject o, String key, JSONArray fallback) {
		return getJsonArray(o, key, fallback);
	}

	public static JSONArray optJSONArray(JSONObject o, String key, JSONArray fallback) {
		return getJsonArray(o, key, fallback);
	}
}
