/* Stand-in for the offer-wall SDK's download service control: the service is not rebuilt; it only keeps whether it was started. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.service.core.control;

import android.content.Context;

public class ServiceController {
	public static boolean running;

	public static void start(Context context) {
		running = true;
	}

	public static void stop(Context context) {
		running = false;
	}
}
