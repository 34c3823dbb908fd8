/*
 * A stateless helper; it never throws to the caller.
 */
package com.brivolio.android.dota2vad.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the speech recognizer's dictation JSON: the first candidate word of each "ws" entry,
 * joined.
 */
public class ResultParser {

	public static String parse(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
