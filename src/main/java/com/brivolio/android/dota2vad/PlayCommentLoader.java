/*
 * Loads one page of 20 comments for PlayActivity's video on a background thread and appends each
 * as a map to activity.commentList. On success it posts CommentRefreshRunnable to uiHandler. An
 * error_code other than 0 posts PlayNoMoreCommentsNotifier instead. commentsLoading is set false
 * whenever run ends, whatever happened.
 */
package com.brivolio.android.dota2vad;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayCommentLoader implements Runnable {
    final PlayActivity activity;
    
    PlayCommentLoader(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void run() {
        HttpURLConnection httpurlconnection = null;
        try {
            // For example ?page=2&num=20&vid=5&pub_id=39, and the 20 here must match the 20 in the
            // floor formula below.
            String url = (new StringBuilder(String.valueOf(activity.getString(R.string.get_comment_url)))).append("?page=").append(activity.commentPage).append("&num=20&vid=").append(activity.videoId).append("&pub_id=").append(activity.pubId).toString();
            httpurlconnection = (HttpURLConnection)new URL(url).openConnection();
            httpurlconnection.setConnectTimeout(5000);
            if (httpurlconnection.getResponseCode() == 200) {
                String response = new String(AppUtils.readStream(httpurlconnection.getInputStream()));
                if (response != null && !"".equals(response)) {
                    JSONObject jsonobject = new JSONObject(response);
                    if (jsonobject.getInt("error_code") == 0) {
                        JSONArray jsonarray = jsonobject.getJSONObject("result").getJSONArray("list");
                        // An empty page leaves commentList untouched and posts nothing, even on
                        // page 1.
                        if (jsonarray != null && jsonarray.length() > 0) {
                            // count is the server's total, from which the floor numbers are
                            // counted down.
                            int count = jsonobject.getJSONObject("result").getInt("count");
                            // Page 1 starts a new list, and later pages append to the existing
                            // one.
                            if (activity.commentPage == 1) {
                                activity. commentList = new ArrayList();
                            }
                            int length = jsonarray.length();
                            for (int k = 0; k < length; k++) {
                                Map map = new HashMap();
                                JSONObject comment = jsonarray.getJSONObject(k);
                                map.put("nickname", comment.getString("nickname"));
                                // Floor = count − (page − 1) × 20 − k; with count 45 on page 2,
                                // entries k = 0, 1, 2 get 25楼, 24楼, 23楼.
                                map.put("num", (new StringBuilder(String.valueOf(count - (activity.commentPage - 1) * 20 - k))).append("楼").toString());
                                map.put("time", comment.getString("time"));
                                map.put("comment", comment.getString("comment"));
                                activity.commentList.add(map);
                            }

                            if (activity.commentList.size() > 0) {
                                // Posted only when commentList holds entries, from this or earlier
                                // pages.
                                activity.uiHandler.post(new CommentRefreshRunnable(this));
                            }
                        }
                    } else {
                        activity.uiHandler.post(new PlayNoMoreCommentsNotifier(this));
                    }
                }
            }
        } catch (Exception exception) {
            // Network, status and JSON failures are only logged, and nothing is posted, so the UI
            // is not told.
            exception.printStackTrace();
        } finally {
            // Cleared on success, failure and exception alike, because it sits in finally.
            activity.commentsLoading = false;
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
        }
    }
}
