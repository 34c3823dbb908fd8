/* Stand-in for the offer-wall SDK's app status table, kept in memory by package hash. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.core.status;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppStatusDatabase {
	private static final AppStatusDatabase instance = new AppStatusDatabase();
	final Map<String, AppStatusRecord> rows = new HashMap<String, AppStatusRecord>();

	public static AppStatusDatabase getInstance(Context context) {
		return instance;
	}

	public synchronized AppStatusRecord query(String packageHash) {
		return rows.get(packageHash);
	}

	public synchronized int update(AppStatusRecord record) {
		if (!rows.containsKey(record.packageHash)) {
			return 0;
		}
		rows.put(record.packageHash, record);
		return 1;
	}

	public synchronized void insert(AppStatusRecord record) {
		rows.put(record.packageHash, record);
	}
}
