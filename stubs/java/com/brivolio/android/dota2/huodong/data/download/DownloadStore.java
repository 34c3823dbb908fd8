/* Stand-in for the offer-wall SDK's table of bridge downloads, kept in memory by key. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.data.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DownloadStore {
	private static final DownloadStore instance = new DownloadStore();
	final Map<String, DownloadRecord> rows = new HashMap<String, DownloadRecord>();

	public static DownloadStore getInstance(Context context) {
		return instance;
	}

	public synchronized DownloadRecord get(String key) {
		return rows.get(key);
	}

	public synchronized void insert(DownloadRecord record) {
		rows.put(record.key, record);
	}

	public synchronized void update(DownloadRecord record) {
		rows.put(record.key, record);
	}
}
