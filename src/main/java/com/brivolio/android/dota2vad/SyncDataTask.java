/*
 * Fetches the search recommendation JSON. When error_code is 0 and a data folder path is
 * available, it saves the raw reply there as search_recomm and sets activity.loadFlag to 1.
 */
package com.brivolio.android.dota2vad;

import java.io.File;

import org.json.JSONObject;

/**
 * 同步数据线程：启动时预取搜索推荐信息，存为data/search_recomm
 */
class SyncDataTask implements Runnable {
	final StartActivity activity;

	SyncDataTask(StartActivity startActivity) {
		activity = startActivity;
	}

	@Override
	public void run() {
		String response = AppUtils.fetchUrl(activity.getString(R.string.search_info_url));
		try {
			String path = AppUtils.getDownloadPath(activity, "data");
			if (new JSONObject(response).getInt("error_code") == 0 && !"".equals(path)) {
				File dir = new File(path);
				dir.mkdirs();
				AppUtils.writeFile(new File(dir, "search_recomm"), response);
				// loadFlag is set only after writeFile returns; any exception leaves it unchanged.
				activity.loadFlag = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
