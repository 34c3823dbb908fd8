/* Stand-in for the com.jalvatia ad SDK's EngineConstants: config keys, broadcast actions and the download folder. Not the vendor's code. */
package com.jalvatia.engine;

public class EngineConstants {
	public static final String CONFIG_GROUP = "engine";
	public static final String KEY_ENABLE = "enable";
	public static final String KEY_INTERVAL = "interval";
	public static final String KEY_PREDOWNLOAD = "predownload";
	public static final String ACTION_CONFIG = "com.jalvatia.action.CONFIG";
	/** Local broadcast of a download's progress: extras "package" and "progress" (0-100). */
	public static final String ACTION_DOWNLOAD_PROGRESS = "com.jalvatia.action.DOWNLOAD_PROGRESS";
	/** Under the external storage directory. */
	public static final String DOWNLOAD_DIR = "jalvatia/download";
	public static final int CLIENT_VERSION = 1;
}
