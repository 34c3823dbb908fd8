/*
 * Static helpers used across the app: network and storage checks, HTTP reads that return an empty
 * string on failure, file and stream reading, package queries, Timer-based click throttling, and
 * MD5 hashing. Download paths are built from getSdcardPath through getDownloadDir, which caches
 * the root it finds in the setting preferences. getDeviceId keeps an encrypted copy of the device
 * id in two hidden files, so later calls return that stored value.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * Application info util
 */
public class AppUtils {

	/**
	 * get current network connection type
	 * 
	 * @return 0 for unavailble , 1 for wifi ,2 for 2g/3g
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable() && info.isConnected()) {
			// Any other connected type, such as ethernet, falls through to 0, the same as having
			// no connection.
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return 1;
			}
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				return 2;
			}
		}
		return 0;
	}

	/**
	 * get video type
	 * 
	 * @return 0:invalid url 1:m3u8 file 2:mp4 file
	 */
	public static int getVideoType(String url) {
		try {
			url = URLDecoder.decode(url, "utf-8");
			// The query string is removed first so the extension check sees only the path, for
			// example a.m3u8?t=1 becomes a.m3u8 and gives 1. Any decoded URL containing letv
			// counts as m3u8 before the extension is checked.
			if (url.lastIndexOf("?") != -1) {
				url = url.substring(0, url.lastIndexOf("?"));
			}
			if (url.indexOf("letv") != -1) {
				return 1;
			}
			if (url.lastIndexOf(".") != -1) {
				String type = url.substring(url.lastIndexOf(".") + 1).toLowerCase(
						Locale.getDefault());
				if (type.equals("m3u8")) {
					return 1;
				} else if (type.equals("mp4")) {
					return 2;
				}
				// Reached only when the extension is neither m3u8 nor mp4. Input that fails to
				// decode lands in the catch and gives 0.
				if (url.indexOf("iask") != -1 && url.indexOf(".php") != -1) {
					return 2;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** get sdcard path */
	public static String getSdcardPath() {
		String path = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			// Without mounted external storage, the first writable directory under /mnt/ is used.
			// listFiles order is not defined, so which directory wins can vary, and "" is returned
			// when none qualifies.
			File mntDir = new File("/mnt/");
			if (mntDir.exists()) {
				for (File file : mntDir.listFiles()) {
					if (file.isDirectory() && file.canWrite()) {
						path = file.getAbsolutePath();
						break;
					}
				}
			}
		}
		return path;
	}

	public static String getDownloadPath(Context ctx, String type) {
		String path = getDownloadDir(ctx);
		if ("".equals(path)) {
			return "";
		}
		// The type and a trailing slash are appended to the download dir. Callers get "" rather
		// than a bare type when no storage root exists.
		path += type + '/';
		return path;
	}

	/**
	 * get string from file
	 * 
	 * @throws IOException
	 */
	public static String readFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n = 0;
		while (true) {
			n = is.read(buffer);
			if (n != -1) {
				baos.write(buffer, 0, n);
			} else {
				break;
			}
		}
		is.close();
		// The bytes are decoded with the platform default charset.
		return new String(baos.toByteArray());
	}

	public static String fetchUrlWithCookie(String url, String cookie) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Works like fetchUrl but also sends a cookie header. Any IO failure gives "", so a
			// caller cannot tell a failure from an empty body.
			conn.setRequestProperty("cookie", cookie);
			InputStream in = conn.getInputStream();
			String text = new String(readStream(in));
			in.close();
			conn.disconnect();
			return text;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static void disableClickTemporarily(View view) {
		view.setClickable(false);
		// Each call creates its own Timer, and the view becomes clickable again 5000 ms later on
		// that timer's thread.
		Timer timer = new Timer();
		timer.schedule(new ClickEnableTask(view), 5000);
	}

	public static void disableClickWithAnimation(View view, long delay, Context context) {
		view.setClickable(false);
		// Plays click_scale as feedback, then re-enables the view after delay milliseconds.
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.click_scale);
		view.startAnimation(anim);
		Timer timer = new Timer();
		timer.schedule(new DelayedClickEnableTask(view), delay);
	}

	public static void writeFile(File file, String content) {
		FileWriter fw;
		try {
			fw = new FileWriter(file);
			fw.write(content);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static byte[] readStream(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int read = 0;
		while (true) {
			read = is.read(buf);
			if (read != -1) {
				baos.write(buf, 0, read);
			} else {
				break;
			}
		}
		// Closes the stream it was given as well as its own buffer.
		baos.close();
		is.close();
		return baos.toByteArray();
	}

	/** returns the last non-blank address at or before the quality index, with its index */
	static String[] pickNonEmpty(String addr, String addrHigh, String addrSuper, int quality) {

		// quality must be 0 to 2, and no address may be null, because each one is trimmed. For
		// example, quality 2 with addrSuper blank and addrHigh "h" returns {"h","1"}; if all three
		// are blank it returns {addr,"0"}.
		String[] values = { addr, addrHigh, addrSuper };

		for (int i = quality; i >= 0; i--) {
			if (!"".equals(values[i].trim())) {
				return new String[] { values[i], i + "" };
			}

		}

		return new String[] { addr, "0" };
	}

	/**
	 * 获取应用版本号
	 */
	public static int getVersionCode(Context context) {
		PackageManager manager;
		PackageInfo info;
		// Stays 0 when looking up the app's own package fails.
		int version = 0;
		try {
			manager = context.getPackageManager();
			info = manager.getPackageInfo(context.getPackageName(), 0);
			version = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/** get yyyy-MM-dd format current date */
	public static String getCurrentDate() {
		// Uses the default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date());
	}

	public static void pingUrl(String url) {
		// The request runs on a new thread, and the caller gets no result back.
		Thread t = new Thread(new UrlPinger(url));
		t.start();
	}

	/**
	 * 检测某个包的程序是否已经安装
	 * 
	 * @param packageName 第三方程序的包名
	 */
	public static boolean isPackageInstalled(Context ctx, String packageName) {
		PackageInfo info = null;
		try {
			info = ctx.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A missing package shows up as the caught exception, which leaves info null and gives
		// false.
		return info != null;
	}

	/**
	 * 获取sd卡中可用的剩余空间
	 */
	public static long getAvailableSpace(Context ctx) {
		long available = 0L;
		try {
			String sdDir = AppUtils.getSdcardPath();
			StatFs sf = new StatFs(sdDir);

			long blockSize = sf.getBlockSize();
			long blocks = sf.getAvailableBlocks();
			// getBlockSize returns an int, but the product is taken in long. For example,
			// 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, which is beyond int range.
			// Any failure, such as an empty path from getSdcardPath, returns 0.
			available = blocks * blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return available;
	}

	/**
	 * MD5
	 */
	public static String md5(String key) {

		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Bytes below 0x10 get a leading zero so each byte gives two hex digits, for example
			// 0x0a gives "0a", for 32 characters in all.
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	/**
	 * 启动某个包的应用
	 */
	public static void launchApp(Context ctx, String packageName) {
		Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
		ctx.startActivity(launchIntent);
	}

	public static String getDownloadDir(Context ctx) {
		String downPath = ctx.getSharedPreferences("setting", Context.MODE_PRIVATE).getString(
				"downPath", "");
		// The first root found is stored under downPath and reused on later calls, even if storage
		// changes. An empty result is never stored, so detection is tried again next time.
		if ("".equals(downPath)) {
			downPath = AppUtils.getSdcardPath();
			if ("".equals(downPath)) {
				return "";
			}
			ctx.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
					.putString("downPath", downPath).commit();
		}
		// The file_uri string resource is appended directly to the root, with no separator added
		// here.
		return downPath + ctx.getString(R.string.file_uri);
	}

	public static String fetchUrl(String url) {
		// Logs every URL at error level. Any exception, including runtime ones, gives "".
		Log.e("access_url", url);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			String text = new String(readStream(in));
			in.close();
			conn.disconnect();
			return text;
		} catch (MalformedURLException e) {
		} catch (Exception e) {
		}
		return "";
	}

	public static String getDeviceId(Context ctx) {
		// The telephony id is only the fallback; a stored copy replaces it when one exists.
		String deviceId = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE))
				.getDeviceId();

		File dir0 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
		File dir1 = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

		File file0 = new File(dir0, ".META-DATA");
		File file1 = new File(dir1, ".INF-DATA");
		try {
			// The file in the music directory is tried first, then the one in pictures. Only the
			// first 1024 characters are read, and trim also drops the unused NUL characters left
			// in the buffer.
			if (file0.exists()) {
				FileReader fr = new FileReader(file0);
				char[] buf = new char[1024];
				fr.read(buf);
				deviceId = CryptoUtil.decrypt("KEY_PLACEHOLDER", new String(buf).trim());
			} else if (file1.exists()) {
				FileReader fr = new FileReader(file1);
				char[] buf = new char[1024];
				fr.read(buf);
				deviceId = CryptoUtil.decrypt("KEY_PLACEHOLDER", new String(buf).trim());
			} else {
				// When neither file exists, the current id is encrypted and written to both, so
				// later calls read it back. Any failure leaves the telephony value as the result.
				FileWriter fw = new FileWriter(file0);
				fw.write(CryptoUtil.encrypt("KEY_PLACEHOLDER", deviceId));
				fw.flush();
				fw.close();
				FileWriter fw1 = new FileWriter(file1);
				fw1.write(CryptoUtil.encrypt("KEY_PLACEHOLDER", deviceId));
				fw1.flush();
				fw1.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	public static String getVersionName(Context c) {
		String versionName = "";
		try {
			PackageInfo pi = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			// A null or empty versionName, or any lookup failure, gives "".
			if (pi.versionName != null && pi.versionName.length() > 0) {
				versionName = pi.versionName;
			} else {
				versionName = "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}
}
