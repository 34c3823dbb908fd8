/* Stand-in for the offer-wall SDK's app status hub: passes each status change to the listeners. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.core.status;

import java.util.ArrayList;
import java.util.List;

public class AppStatusManager {
	private static final AppStatusManager instance = new AppStatusManager();
	final List<AppStatusListener> listeners = new ArrayList<AppStatusListener>();

	public static AppStatusManager getInstance() {
		return instance;
	}

	public void registerListener(AppStatusListener listener) {
		listeners.add(listener);
	}

	public void setStatus(String packageHash, int type, int status) {
		for (AppStatusListener listener : listeners) {
			listener.onActionType_StatusChange(packageHash, type, status);
		}
	}
}
