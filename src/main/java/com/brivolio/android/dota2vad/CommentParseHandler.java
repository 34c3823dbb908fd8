/*
 * Parses the page-1 comment reply that PostSuccessHandler requests and shows it in the panel. On
 * error_code "0" it sets commentTotal from result.count and adds one ItemInfo per entry of
 * result.list. After either outcome, the adapter count is synced to the list size and the view is
 * refreshed. The handler is built inside PostSuccessHandler.run, so its messages arrive on the
 * looper of the thread that runs that.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the page-1 reload after a post and rebuilds commentItems from scratch.
 */
class CommentParseHandler extends Handler {
    final PostSuccessHandler successHandler;

    CommentParseHandler(PostSuccessHandler postSuccessHandler) {
        this.successHandler = postSuccessHandler;
    }

    @Override
    public void handleMessage(Message message) {
        String result = message.getData().getString("result");
        try {
            JSONObject jSONObject = new JSONObject(result);
            if (jSONObject.optString("error_code").equals("0")) {
                // The list is replaced only for a good reply, so a bad or failed one keeps it.
                this.successHandler.poster.activity.commentItems = new ArrayList();
                this.successHandler.poster.activity.commentTotal = jSONObject.optJSONObject("result").optInt("count");
                JSONArray optJSONArray = jSONObject.optJSONObject("result").optJSONArray("list");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    ItemInfo itemInfo = new ItemInfo();
                    JSONObject comment = optJSONArray.optJSONObject(i);
                    itemInfo.setNickname(comment.optString("nickname"));
                    itemInfo.setTime(comment.optString("time"));
                    itemInfo.setComment(comment.optString("comment"));
                    // Floors count down from the total: with count 45 and page 1, entries 0 to 19
                    // get floors 45 to 26.
                    itemInfo.setFloor((this.successHandler.poster.activity.commentTotal - ((this.successHandler.poster.activity.commentPage - 1) * 20)) - i);
                    this.successHandler.poster.activity.commentItems.add(itemInfo);
                }
            }
        } catch (Exception e) {
            // Malformed JSON lands here, and so does a missing result or list, which makes a call
            // on null fail; a failure after the list was replaced leaves it empty or partly
            // filled.
            Toast.makeText(this.successHandler.poster.activity, R.string.network_timeout, Toast.LENGTH_SHORT).show();
        }
        // Runs after both success and failure, so the adapter count matches whatever commentItems
        // now holds.
        this.successHandler.poster.activity.commentPanelAdapter.count = this.successHandler.poster.activity.commentItems.size();
        this.successHandler.poster.activity.commentPanelAdapter.notifyDataSetChanged();
        super.handleMessage(message);
    }
}
