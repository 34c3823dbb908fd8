/* Stand-in for the Baidu Mobile Stats SDK's StatService: records page starts and ends in memory, where a test can read them. Not the vendor's code. */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatService {

	/** Every report in order, as "start:" or "end:" followed by the page name. */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	/** The page of the last onPageStart, null when it has ended since. */
	public static volatile String currentPage;

	/**
	 * Unlike the Baidu SDK, which uploads page statistics, this stub sends nothing anywhere.
	 */
	public static void onPageStart(Context context, String page) {
		events.add("start:" + page);
		currentPage = page;
	}

	public static void onPageEnd(Context context, String page) {
		events.add("end:" + page);
		if (page != null && page.equals(currentPage)) {
			currentPage = null;
		}
	}
}
