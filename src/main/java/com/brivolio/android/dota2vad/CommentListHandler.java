/*
 * Handles the comment page fetched after a successful post, rebuilding the activity's comment list
 * from the JSON reply and refreshing the panel adapter. The reply is read from the message data
 * under "result". With error_code "0", result.count becomes commentTotal and each entry of
 * result.list becomes a numbered ItemInfo.
 */
package com.brivolio.android.dota2vad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentListHandler extends Handler {

    final PostSuccessTask successTask;

    CommentListHandler(PostSuccessTask postSuccessTask) {
        super();
        this.successTask = postSuccessTask;
    }

    public void handleMessage(Message paramMessage) {
        Bundle localBundle = paramMessage.getData();
        String result = localBundle.getString("result");
        // A fresh list replaces the old one before parsing, so this page is not appended to
        // earlier pages, and a failed reply leaves the panel empty.
        successTask.postTask.activity.commentItems = new ArrayList();
        try {
            JSONObject localJSONObject = new JSONObject(result);
            if (localJSONObject.optString("error_code").equals("0")) {
                successTask.postTask.activity.commentTotal = localJSONObject.optJSONObject("result").optInt("count");
                JSONArray localJSONArray = localJSONObject.optJSONObject("result").optJSONArray("list");
                for (int i = 0; i < localJSONArray.length(); i++) {
                    ItemInfo localItemInfo = new ItemInfo();
                    JSONObject comment = localJSONArray.optJSONObject(i);
                    localItemInfo.setNickname(comment.optString("nickname"));
                    localItemInfo.setTime(comment.optString("time"));
                    localItemInfo.setComment(comment.optString("comment"));
                    // Counts down from the total: count - (page - 1) * 20 - i. With 45
                    // comments on page 1, items get 45, 44, ...
                    localItemInfo.setFloor(successTask.postTask.activity.commentTotal - (successTask.postTask.activity.requestPage - 1)
                            * Integer.parseInt("20") - i);
                    successTask.postTask.activity.commentItems.add(localItemInfo);
                }
                System.out.println(successTask.postTask.activity.commentItems.size());
            }
        } catch (Exception localException) {
        }

        // Runs even when parsing failed, so count always matches commentItems.
        successTask.postTask.activity.commentPanelAdapter.count = successTask.postTask.activity.commentItems.size();
        // notifyDataSetChanged makes the panel list redraw from commentItems using the count just
        // set.
        successTask.postTask.activity.commentPanelAdapter.notifyDataSetChanged();
        super.handleMessage(paramMessage);
    }
}
