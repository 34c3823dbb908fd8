/*
 * Parses a later comment page fetched by NextPageScrollListener and appends it to the existing
 * commentItems. On error_code "0" it updates commentTotal and adds one ItemInfo per list entry.
 * After any reply it resyncs the adapter count, hides the progress view pg and clears
 * isRefreshing, which lets the scroll listener request another page. It is created in a list
 * scroll callback, so it runs on the UI thread.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends a later page to commentItems.
 */
class NextPageHandler extends Handler {
    final NextPageScrollListener scrollListener;

    NextPageHandler(NextPageScrollListener nextPageScrollListener) {
        this.scrollListener = nextPageScrollListener;
    }

    @Override
    public void handleMessage(Message message) {
        String string = message.getData().getString("result");
        try {
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.optString("error_code").equals("0")) {
                this.scrollListener.commentsHandler.activity.commentTotal = jSONObject.optJSONObject("result").optInt("count");
                JSONArray optJSONArray = jSONObject.optJSONObject("result").optJSONArray("list");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    ItemInfo itemInfo = new ItemInfo();
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    itemInfo.setNickname(optJSONObject.optString("nickname"));
                    itemInfo.setTime(optJSONObject.optString("time"));
                    itemInfo.setComment(optJSONObject.optString("comment"));
                    // Floors continue the countdown: with count 45 and page 2, entries 0 to 19 get
                    // floors 25 to 6.
                    itemInfo.setFloor((this.scrollListener.commentsHandler.activity.commentTotal - ((this.scrollListener.commentsHandler.activity.commentPage - 1) * 20)) - i);
                    this.scrollListener.commentsHandler.activity.commentItems.add(itemInfo);
                }
            }
        } catch (JSONException e) {
        }
        // Also reached after a JSONException, so the spinner and the isRefreshing flag are reset
        // even when the page is not added.
        this.scrollListener.commentsHandler.activity.commentPanelAdapter.count = this.scrollListener.commentsHandler.activity.commentItems.size();
        this.scrollListener.commentsHandler.activity.commentPanelAdapter.notifyDataSetChanged();
        this.scrollListener.commentsHandler.activity.findViewById(R.id.pg).setVisibility(View.GONE);
        this.scrollListener.commentsHandler.activity.isRefreshing = false;
        super.handleMessage(message);
    }
}
