/* Stand-in for the offer-wall SDK's ReportTracker: keeps the last page and value tracked; sends nothing. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.core.ads.manager;

public class ReportTracker {
	private static final ReportTracker instance = new ReportTracker();
	public String lastPage;
	public String lastValue;

	public static ReportTracker getInstance() {
		return instance;
	}

	public void track(String page, String value) {
		lastPage = page;
		lastValue = value;
	}
}
