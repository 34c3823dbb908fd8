/* Stand-in for the offer-wall SDK's ad listener list. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.core.ads.manager;

import android.content.Context;

import com.brivolio.android.dota2.huodong.os.AdListener;

import java.util.ArrayList;
import java.util.List;

public class AdListenerRegistry {
	private static final AdListenerRegistry instance = new AdListenerRegistry();
	final List<AdListener> listeners = new ArrayList<AdListener>();

	public static AdListenerRegistry getInstance(Context context) {
		return instance;
	}

	public void registerListener(AdListener listener) {
		listeners.add(listener);
	}

	public void removeListener(AdListener listener) {
		listeners.remove(listener);
	}
}
