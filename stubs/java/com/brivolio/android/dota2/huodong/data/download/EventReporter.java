/* Stand-in for the offer-wall SDK's event report: its format is not in the tree, so nothing is sent. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.data.download;

public class EventReporter {
	private static final EventReporter instance = new EventReporter();

	public static EventReporter getInstance() {
		return instance;
	}

	public void report(String key, int type, int value) {
	}
}
