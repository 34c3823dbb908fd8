package com.brivolio.android.dota2vad;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentLoader2 implements Runnable {
    final PlayActivity activity;
    
    CommentLoader2(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void run() {
        HttpURLConnection httpurlconnection = null;
        try {
            String s = (new StringBuilder(String.valueOf(activity.getString(R.string.get_comment_url)))).append("?page=").append(activity.commentPage).append("&num=20&vid=").append(activity.videoId).append("&pub_id=").append(activity.pubId).toString();
            httpurlconnection = (HttpURLConnection)new URL(s).openConnection();
            httpurlconnection.setConnectTimeout(5000);
            if (httpurlconnection.getResponseCode() == 200) {
                String s1 = new String(AppUtils.readStream(httpurlconnection.getInputStream()));
                if (s1 != null && !"".equals(s1)) {
                    JSONObject jsonobject = new JSONObject(s1);
                    if (jsonobject.getInt("error_code") == 0) {
                        JSONArray jsonarray = jsonobject.getJSONObject("result").getJSONArray("list");
                        if (jsonarray != null && jsonarray.length() > 0) {
                            int i = jsonobject.getJSONObject("result").getInt("count");
                            if (activity.commentPage == 1) {
                                activity. commentList = new ArrayList();
                            }
                            int j = jsonarray.length();
                            for (int k = 0; k < j; k++) {
                                Map map = new HashMap();
                                JSONObject jsonobject1 = jsonarray.getJSONObject(k);
                                map.put("nickname", jsonobject1.getString("nickname"));
                                map.put("num", (new StringBuilder(String.valueOf(i - (activity.commentPage - 1) * 20 - k))).append("楼").toString());
                                map.put("time", jsonobject1.getString("time"));
                                map.put("comment", jsonobject1.getString("comment"));
                                activity.commentList.add(map);
                            }

                            if (activity.commentList.size() > 0) {
                                activity.uiHandler.post(new CommentRefreshRunnable(this));
                            }
                        }
                    } else {
                        activity.uiHandler.post(new LoginStateUpdater(this));
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            activity.commentsLoading = false;
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
        }
    }
}
