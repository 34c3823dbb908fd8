/*
 * Loads one page of comments on a worker thread: it builds the page URL from commentPage and
 * videoId, reads the JSON reply, turns each entry into a map with a computed floor label, and adds
 * it to the activity's commentList. Results reach the UI only through runnables posted to
 * activity.handler, one to refresh the list and one to report that there is nothing more. hasMore
 * is expected to be set before this task starts, and run clears it in finally, so a new load can
 * follow.
 */
package com.brivolio.android.dota2vad;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of 20 comments for the current video. It does blocking network I/O, so it must
 * not run on the UI thread; UI updates go through activity.handler.
 */
class PlayLiveCommentLoader implements Runnable {
    /**
     * The activity owns commentList, commentPage, hasMore and handler, and this task reads and
     * writes them without locking, so commentPage must not change while a load runs.
     */
    final PlayLiveActivity activity;

    PlayLiveCommentLoader(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        try {
            // Pages start at 1. Page 1 replaces commentList below; later pages append to it.
            String url = String.valueOf(this.activity.getString(R.string.get_comment_url)) + "?page=" + this.activity.commentPage + "&num=20&vid=" + this.activity.videoId + "&pub_id=42";
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Only connection setup is limited, to 5 seconds.
            httpURLConnection.setConnectTimeout(5000);
            // Any status other than 200 falls through to finally with nothing posted, so the list
            // stays as it was.
            if (httpURLConnection.getResponseCode() == 200) {
                String response = new String(AppUtils.readStream(httpURLConnection.getInputStream()));
                if (!(response == null || "".equals(response))) {
                    JSONObject jSONObject = new JSONObject(response);
                    // Malformed JSON, or a missing error_code, result, list or count, throws into
                    // the catch below, and nothing is posted.
                    if (jSONObject.getInt("error_code") == 0) {
                        JSONArray jSONArray = jSONObject.getJSONObject("result").getJSONArray("list");
                        // An empty list posts nothing and leaves commentList as it was.
                        if (jSONArray != null && jSONArray.length() > 0) {
                            // count is the total across all pages, not the size of this page.
                            int count = jSONObject.getJSONObject("result").getInt("count");
                            if (this.activity.commentPage == 1) {
                                this.activity.commentList = new ArrayList();
                            }
                            int length = jSONArray.length();
                            // Floor numbers count down. With count 45 on page 2, the entries get
                            // 25楼, 24楼, 23楼, and so on.
                            for (int i2 = 0; i2 < length; i2++) {
                                Map hashMap = new HashMap();
                                JSONObject comment = jSONArray.getJSONObject(i2);
                                hashMap.put("nickname", comment.getString("nickname"));
                                // floor number, counted down from the total across pages of 20
                                hashMap.put("num", String.valueOf(count - ((this.activity.commentPage - 1) * 20) - i2) + "楼");
                                hashMap.put("time", comment.getString("time"));
                                hashMap.put("comment", comment.getString("comment"));
                                // On pages after the first, commentList must already exist, or add
                                // throws and the whole page is dropped.
                                this.activity.commentList.add(hashMap);
                            }
                            if (this.activity.commentList.size() > 0) {
                                // The refresh is posted instead of run here because this worker
                                // thread must not touch views.
                                this.activity.handler.post(new CommentListRefresher(this));
                            }
                        }
                    } else {
                        // Any nonzero error_code is treated as "no more comments".
                        this.activity.handler.post(new NoMoreCommentsNotifier(this));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // hasMore acts as an in-flight flag. It is cleared on every exit, including failures,
            // so scrolling to the end can start the next fetch.
            this.activity.hasMore = false;
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
