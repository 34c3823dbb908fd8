/*
 * Holds process-wide static state that the send runnables on worker threads and the screens read
 * and write directly. The constants are fixed at compile time; the rest start at the defaults Java
 * gives fields.
 */
package com.brivolio.android.dota2vad.utils;

import com.brivolio.android.dota2vad.kuaiwen.ChatActivity;
import com.brivolio.android.dota2vad.kuaiwen.ExpertChatActivity;

/**
 * The chat's shared state. The chat server's calls are <base URL><name>/<key>/: the four URL
 * names are that one base URL and the three key names that one key.
 */
public class AppConfig {
	/**
	 * The request URL is built as base + "question/" + apiPath + "/".
	 */
	public static final String apiBaseUrl = "http://api.example/";
	public static final String apiUrl = apiBaseUrl;
	public static final String baseUrl = apiBaseUrl;
	public static final String serverUrl = apiBaseUrl;
	public static final String appKey = "dota2video";
	public static final String appId = appKey;
	public static final String apiPath = appKey;

	/** The chat screen while it exists. */
	public static ChatActivity chatActivity;
	/** The expert chat screen while it exists. */
	public static ExpertChatActivity expertChat;

	/**
	 * Set after fetchAnswer is called on error_code 200 and cleared when an error_code 0 answer
	 * arrives, so repeated 200 replies fetch only once.
	 */
	public static boolean waitingForAnswer;
	/**
	 * The same one-fetch guard for the expert chat's fetchLatestAnswer.
	 */
	public static boolean retryFlag;
	public static boolean hasSynced;
	public static boolean isChatOpen;
	/** When the last question was sent, and the last re-answer asked (ms). */
	public static long questionTime;
	public static long lastRequestTime;
	public static int pollCount;
	public static int failCount;
	/** 0 while the chat screen is resumed, 1 while it is paused. */
	public static int pageState;
	/** Which one-time reminder the chat service has shown: 0 none, 1 the first, 2 both. */
	public static int askTipStatus;
	public static float density;
	public static String token;
}
