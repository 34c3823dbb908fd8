/* Stand-in for the offer-wall SDK's main-thread runner, the one type of the three bridge packages. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.util.thread;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {
	private static final MainThreadExecutor instance = new MainThreadExecutor();
	final Handler handler = new Handler(Looper.getMainLooper());

	public static MainThreadExecutor getInstance() {
		return instance;
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public void post(Runnable task) {
		handler.post(task);
	}

	public void execute(Runnable task) {
		handler.post(task);
	}
}
