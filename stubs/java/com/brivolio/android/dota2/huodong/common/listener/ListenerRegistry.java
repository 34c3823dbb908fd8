/* Stand-in for the offer-wall SDK's listener list base class. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.common.listener;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry<T> {
	private final List<T> listeners = new ArrayList<T>();

	public List<T> getListeners() {
		return listeners;
	}

	public void registerListener(T listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
}
