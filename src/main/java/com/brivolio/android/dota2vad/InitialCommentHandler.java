package com.brivolio.android.dota2vad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the first comment page. It appends to the existing commentItems, then creates the adapter
 * and attaches the paging scroll listener.
 */
class InitialCommentHandler extends Handler {

  final PlayActivity activity;

  InitialCommentHandler(PlayActivity paramPlayActivity) {
    this.activity = paramPlayActivity;
  }

  public void handleMessage(Message paramMessage) {
    Bundle localBundle = paramMessage.getData();
    String result = localBundle.getString("result");
    try {
        JSONObject localJSONObject = new JSONObject(result);
        if (localJSONObject.optString("error_code").equals("0")) {
        activity.commentTotal = localJSONObject.optJSONObject("result").optInt("count");
        JSONArray localJSONArray = localJSONObject.optJSONObject("result").optJSONArray("list");
        for (int i = 0; i < localJSONArray.length(); i++) {
          ItemInfo localItemInfo = new ItemInfo();
          JSONObject comment = localJSONArray.optJSONObject(i);
          localItemInfo.setNickname(comment.optString("nickname"));
          localItemInfo.setTime(comment.optString("time"));
          localItemInfo.setComment(comment.optString("comment"));
          // Page 1 only, so numbering is total - i: with 45 comments, 45, 44, ...
          localItemInfo.setFloor(activity.commentTotal - i);
          activity.commentItems.add(localItemInfo);
        }
      }
    }catch (Exception localException) {
    }
     // The adapter is built even if the reply fails, so later handlers always have commentPanelAdapter.
     activity.commentPanelAdapter = new PlayCommentAdapter(activity);
     activity.commentPanelList.setAdapter(activity.commentPanelAdapter);
     activity.commentPanelList.setOnScrollListener(new CommentScrollListener(this));
    super.handleMessage(paramMessage);
  }
}
