/* Stand-in for the Waps offer-wall SDK's AppConnect: one instance per process that keeps the offer-wall close listener; it shows no offers. Not the vendor's code. */
package cn.waps;

import android.content.Context;

public class AppConnect {
	private static AppConnect instance;

	final Context context;
	AppListener offersCloseListener;

	private AppConnect(Context context) {
		this.context = context;
	}

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			Context app = context.getApplicationContext();
			instance = new AppConnect(app != null ? app : context);
		}
		return instance;
	}

	/**
	 * The listener is only stored; this stub never calls it, while the Waps SDK calls it when its
	 * offer wall closes.
	 */
	public void setOffersCloseListener(AppListener listener) {
		offersCloseListener = listener;
	}
}
