/* Stand-in for the com.jalvatia ad SDK's RecommendUtils: the recommend store's helpers: its publisher and version, network check, loading dialog, ad info query, sizes, asset images by name, launch intents and downloaded APKs. Not the vendor's code. */
package com.jalvatia.recommend.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalvatia.util.SdkInitializer;

import java.io.File;
import java.io.InputStream;

public class RecommendUtils {
	private static String sPublisherID = "";
	private static String sAppVersion = "";
	/** The package whose download or install the store started last. */
	static String sPackageName;

	public static void init(String publisherID, String appVersion) {
		sPublisherID = publisherID == null ? "" : publisherID;
		sAppVersion = appVersion == null ? "" : appVersion;
	}

	public static String getPublisherID() {
		return sPublisherID;
	}

	public static String getAppVersion() {
		return sAppVersion;
	}

	public static String getPackageName() {
		return sPackageName;
	}

	public static boolean isWIFINetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** Shows the loading dialog (the one given, or a new one) and returns it. */
	public static ProgressDialog showLoadingDialog(ProgressDialog dialog, Context context) {
		if (context == null) {
			return dialog;
		}
		if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setMessage("正在加载…");
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
		return dialog;
	}

	/** Closes the dialog; returns null, to be stored in its place. */
	public static ProgressDialog closeDialog(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		return null;
	}

	/** The ad fields as a query: "&stuffid=…&campaignid=…&adgroupid=…&adowner=…&appid=…". */
	public static String genRecommendDetailAdInfor(String stuffid, String campaignid, String adgroupid,
			String adowner, String appid) {
		return "&stuffid=" + Uri.encode(stuffid) + "&campaignid=" + Uri.encode(campaignid) + "&adgroupid="
				+ Uri.encode(adgroupid) + "&adowner=" + Uri.encode(adowner) + "&appid=" + Uri.encode(appid);
	}

	/** An empty view, 8 dp tall, at the end of the group. */
	public static void addEmptyPaddingView(Context context, ViewGroup group, int width) {
		View view = new View(context);
		view.setLayoutParams(new LinearLayout.LayoutParams(width,
				(int) (8 * context.getResources().getDisplayMetrics().density)));
		group.addView(view);
	}

	/** Encodes what a URL cannot hold (spaces, non-ASCII); an encoded URL stays as it is. */
	public static String encodeUrl(String url) {
		return url == null ? null : Uri.encode(url, ":/?&=%#@+;,$!~*'()[]");
	}

	/** size in bytes, e.g. "3.2M" or "512K". */
	public static String getAppSize(int size) {
		if (size >= 1024 * 1024) {
			return String.format("%.1fM", size / (1024f * 1024f));
		}
		return (size / 1024) + "K";
	}

	public static int getBtnWidth(Context context) {
		return (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public static int getBtnHeight(Context context) {
		return (int) (30 * context.getResources().getDisplayMetrics().density);
	}

	/** The asset images are drawn for density 1.5: a size already scaled by the density is brought to it. */
	public static int getDensitySize(int size, float density) {
		return (int) (size / 1.5f);
	}

	/** The text size (sp) of the third line of a row. */
	public static int getThirdFontSize(int densityDpi) {
		return densityDpi >= 400 ? 11 : 12;
	}

	/** An image of the assets folder by name, or null. */
	public static Drawable getDrawable(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			BitmapDrawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
			in.close();
			return drawable;
		} catch (Exception e) {
			return null;
		}
	}

	/** The ".9.png" assets are plain images here: drawn stretched. */
	public static Drawable getNinePatchDrawable(Context context, String name) {
		return getDrawable(context, name);
	}

	public static Drawable getNinePatchSelectorDrawable(Context context, Drawable normal, Drawable pressed) {
		StateListDrawable selector = new StateListDrawable();
		selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		selector.addState(new int[] {}, normal);
		return selector;
	}

	public static Drawable getSelectorDrawable(Context context, String normal, String pressed) {
		return getNinePatchSelectorDrawable(context, getDrawable(context, normal), getDrawable(context, pressed));
	}

	/** The launch intent of an installed package, or null. */
	public static Intent getStartIntent(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return null;
		}
		return context.getPackageManager().getLaunchIntentForPackage(packageName);
	}

	/**
	 * Whether the APK is in the download folder: given its download URL (the file is named after
	 * the URL's last segment) or its package name (read from the APK files there).
	 */
	public static boolean isDownloaded(Context context, String urlOrPackage) {
		if (TextUtils.isEmpty(urlOrPackage)) {
			return false;
		}
		File dir = new File(SdkInitializer.getDownloadDir());
		if (urlOrPackage.contains("/")) {
			String name = Uri.parse(urlOrPackage).getLastPathSegment();
			return name != null && new File(dir, name).isFile();
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().endsWith(".apk")
						&& urlOrPackage.equals(SdkInitializer.getApkPackageName(file, context))) {
					return true;
				}
			}
		}
		return false;
	}
}
