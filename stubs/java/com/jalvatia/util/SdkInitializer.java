/* Stand-in for the com.jalvatia ad SDK's SdkInitializer: its download folder, APK and network checks. Not the vendor's code. */
package com.jalvatia.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.jalvatia.engine.EngineConstants;

import java.io.File;

public class SdkInitializer {
	static Context appContext;

	public static void init(Context context, String key) {
		appContext = context.getApplicationContext();
	}

	public static String getDownloadDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), EngineConstants.DOWNLOAD_DIR);
		dir.mkdirs();
		return dir.getPath();
	}

	public static PackageInfo getApkInfo(Context context, File apk) {
		return context.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0);
	}

	public static String getApkPackageName(File apk, Context context) {
		PackageInfo info = getApkInfo(context, apk);
		return info == null ? null : info.packageName;
	}

	public static boolean canDownload() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
