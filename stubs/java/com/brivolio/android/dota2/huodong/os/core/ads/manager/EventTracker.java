/* Stand-in for the offer-wall SDK's EventTracker: keeps the last page and value tracked; sends nothing. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.core.ads.manager;

public class EventTracker {
	private static final EventTracker instance = new EventTracker();
	public String lastPage;
	public String lastValue;

	public static EventTracker getInstance() {
		return instance;
	}

	public void track(String page, String value) {
		lastPage = page;
		lastValue = value;
	}
}
