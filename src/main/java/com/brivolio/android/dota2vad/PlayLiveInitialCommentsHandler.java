/*
 * Turns the first comment reply, passed as a JSON string under the bundle key "result", into
 * ItemInfo rows in activity.commentItems and records the total count. It then builds the comment
 * adapter and attaches paging. Because it touches views, it must handle its messages on the UI
 * thread.
 */
package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the first comment page. It fills commentItems, then creates the adapter and attaches
 * paging.
 */
class PlayLiveInitialCommentsHandler extends Handler {
    final PlayLiveActivity activity;

    PlayLiveInitialCommentsHandler(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void handleMessage(Message message) {
        String result = message.getData().getString("result");
        try {
            JSONObject jSONObject = new JSONObject(result);
            // optString turns a numeric 0 into "0", so error_code passes whether it comes as a
            // number or as text; any other value skips parsing and leaves commentItems unchanged.
            if (jSONObject.optString("error_code").equals("0")) {
                // commentTotal is the count across all pages; it is kept on the activity and used
                // below for the floor numbers.
                this.activity.commentTotal = jSONObject.optJSONObject("result").optInt("count");
                JSONArray optJSONArray = jSONObject.optJSONObject("result").optJSONArray("list");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    ItemInfo itemInfo = new ItemInfo();
                    JSONObject comment = optJSONArray.optJSONObject(i);
                    itemInfo.setNickname(comment.optString("nickname"));
                    itemInfo.setTime(comment.optString("time"));
                    itemInfo.setComment(comment.optString("comment"));
                    // Page 1 floors: with count 45, the entries get 45, 44, and so on.
                    itemInfo.setFloor(this.activity.commentTotal - i);
                    // Items are appended, so commentItems must exist before the message arrives.
                    this.activity.commentItems.add(itemInfo);
                }
            }
        } catch (JSONException e) {
        }
        // The adapter is created even if parsing failed, so the list shows whatever commentItems
        // holds.
        this.activity.commentPanelAdapter = new PlayLiveCommentAdapter(this.activity);
        this.activity.commentPanelList.setAdapter(this.activity.commentPanelAdapter);
        // Paging becomes possible only after the first page has been handled.
        this.activity.commentPanelList.setOnScrollListener(new NextPageScrollListener(this));
    }
}
