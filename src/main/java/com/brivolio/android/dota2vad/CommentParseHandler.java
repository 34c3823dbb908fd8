package com.brivolio.android.dota2vad;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the page-1 reload after a post and rebuilds bulletList from scratch.
 */
class CommentParseHandler extends Handler {
    final PostSuccessHandler successHandler;

    CommentParseHandler(PostSuccessHandler postSuccessHandler) {
        this.successHandler = postSuccessHandler;
    }

    @Override
    public void handleMessage(Message message) {
        String string = message.getData().getString("result");
        // The list is replaced before parsing, so a bad or failed reply leaves it empty.
        this.successHandler.poster.activity.bulletList = new ArrayList();
        try {
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.optString("error_code").equals("0")) {
                this.successHandler.poster.activity.retryCount = jSONObject.optJSONObject("result").optInt("count");
                JSONArray optJSONArray = jSONObject.optJSONObject("result").optJSONArray("list");
                for (int i = 0; i < optJSONArray.length(); i++) {
                    ItemInfo itemInfo = new ItemInfo();
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    itemInfo.setFirst(optJSONObject.optString("nickname"));
                    itemInfo.setSecond(optJSONObject.optString("time"));
                    itemInfo.setThird(optJSONObject.optString("comment"));
                    // Floor number for entry i. With count 45 on page 1, the entries get 44, 43,
                    // and so on.
                    itemInfo.setCount((this.successHandler.poster.activity.retryCount - ((this.successHandler.poster.activity.commentPage - 1) * 20)) - i);
                    this.successHandler.poster.activity.bulletList.add(itemInfo);
                }
            }
        } catch (JSONException e) {
        }
        // The adapter keeps its own count. Update it before notifying, or new rows stay hidden.
        this.successHandler.poster.activity.helper.count = this.successHandler.poster.activity.bulletList.size();
        this.successHandler.poster.activity.helper.notifyDataSetChanged();
        super.handleMessage(message);
    }
}
