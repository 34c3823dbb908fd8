/* Stand-in for the com.jalvatia ad SDK's DeviceKeyUtils: the DEVICE-KEY header, an MD5 of the device id and the request time. Not the vendor's code. */
package com.jalvatia.device;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DeviceKeyUtils {
	public static String generateDeviceKey(Context context, String time) {
		String deviceId = context == null ? ""
				: Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((deviceId + time).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return "";
		}
	}
}
