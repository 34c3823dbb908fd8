/*
 * Performs one search for the activity's current keyword and reports the outcome through the
 * activity's handler: 2 for no network, 1 when results were stored, 0 for every other outcome. The
 * keyword is added to the stored search history before anything else, so offline searches are
 * recorded too. On success the response's result array replaces activity.searchResults with one
 * HashMap per item, and SearchResultClickListener later reads those maps by key.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Task for running the searching functionality.
 * 
 * Saves the keyword to the search history, connects to the server to search
 * for it and passes a result message via the activity's handler.
 */
class SearchTask implements Runnable {

    final SearchActivity activity;

    SearchTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputStream inputStream = null;

        HttpURLConnection httpConn = null;
        // History is one string of trimmed keywords, each followed by "^!", e.g. "axe^!" then
        // "axe^!lina^!"; a repeated keyword is added again.
        String searchHis = this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("search_list", "");
        searchHis += (this.activity.keyword.trim() + "^!");
        this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("search_list", searchHis).commit();
        if (AppUtils.getNetworkType(this.activity) == 0) {
            this.activity.handler.sendEmptyMessage(2);
            return;
        }
        String url = this.activity.getString(R.string.search_addr);
        try {
            // The keyword is URL-encoded as UTF-8 and appended directly to the search_addr
            // resource, followed by channel=3.
            url = url + URLEncoder.encode(this.activity.keyword, "utf-8") + "&channel=3";
            URL getUrl = new URL(url);
            httpConn = (HttpURLConnection) getUrl.openConnection();
            // Only connecting is bounded, at 5000 ms.
            httpConn.setConnectTimeout(5000);

            // A non-200 response is reported as no result.
            if (httpConn.getResponseCode() == 200) {
                inputStream = httpConn.getInputStream();
                String str = new String(AppUtils.readStream(inputStream));
                JSONObject myJsonObject = new JSONObject(str);

                // Set to null after closing so the finally block does not close it a second time.
                inputStream.close();
                inputStream = null;
                if (myJsonObject.getInt("error_code") == 0) {
                    JSONArray jsonArray = myJsonObject.getJSONArray("result");
                    // An empty result array is reported as no result.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The list is replaced only when the array has items, so an empty result
                        // leaves the previous results in place.
                        this.activity.searchResults = new ArrayList<HashMap<String, Object>>();
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            JSONObject jItem = jsonArray.getJSONObject(i);
                            // A missing or mistyped field throws and lands in the catch, which
                            // reports 0.
                            map.put("id", jItem.getInt("id"));
                            map.put("name", jItem.getString("name"));
                            map.put("video_addr", jItem.getString("video_addr"));
                            map.put("season_id", jItem.getInt("season_id"));
                            map.put("season_name", jItem.getString("season_name"));
                            map.put("video_addr_high", jItem.getString("video_addr_high"));
                            map.put("video_addr_super", jItem.getString("video_addr_super"));
                            activity.searchResults.add(map);
                        }
                        if (this.activity.searchResults.size() > 0)
                            this.activity.handler.sendEmptyMessage(1);
                    } else {
                        this.activity.handler.sendEmptyMessage(0);
                    }
                } else {
                    this.activity.handler.sendEmptyMessage(0);
                }
            } else {
                this.activity.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            // Malformed URLs, I/O failures and JSON errors all end here and are reported as no
            // result.
            this.activity.handler.sendEmptyMessage(0);
            e.printStackTrace();
        } finally {
            // Disconnect runs whether or not the request succeeded.
            if (httpConn != null) {
                httpConn.disconnect();
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
