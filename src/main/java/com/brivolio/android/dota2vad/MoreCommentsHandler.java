/*
 * Receives a later comment page fetched by CommentScrollListener and appends it to the activity's
 * commentItems. The reply is read from the message data under "result". With error_code "0",
 * result.count refreshes commentTotal and each result.list entry becomes an ItemInfo numbered from
 * requestPage. Afterwards the adapter count, the pg spinner and panelCommentsLoading are reset
 * whatever the outcome.
 */
package com.brivolio.android.dota2vad;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

class MoreCommentsHandler extends Handler {

    final CommentScrollListener scrollListener;

    MoreCommentsHandler(CommentScrollListener paramCommentScrollListener) {
        super();
        this.scrollListener = paramCommentScrollListener;
    }

    public void handleMessage(Message paramMessage) {
        Bundle localBundle = paramMessage.getData();
        String str = localBundle.getString("result");
        try {
            JSONObject localJSONObject = new JSONObject(str);
            if (localJSONObject.optString("error_code").equals("0")) {
                scrollListener.handler.activity.commentTotal = localJSONObject.optJSONObject("result").optInt("count");
                JSONArray localJSONArray = localJSONObject.optJSONObject("result").optJSONArray("list");
                // Items are added after the earlier pages rather than replacing them, so the panel
                // grows by one page per scroll.
                for (int i = 0; i < localJSONArray.length(); i++) {
                    ItemInfo localItemInfo = new ItemInfo();
                    JSONObject localJSONObject2 = localJSONArray.optJSONObject(i);
                    localItemInfo.setNickname(localJSONObject2.optString("nickname"));
                    localItemInfo.setTime(localJSONObject2.optString("time"));
                    localItemInfo.setComment(localJSONObject2.optString("comment"));
                    // Example: total 45, page 2, i = 0 gives 45 - 20 = 25.
                    localItemInfo.setFloor(scrollListener.handler.activity.commentTotal - (scrollListener.handler.activity.requestPage - 1)
                            * Integer.parseInt("20") - i);
                    scrollListener.handler.activity.commentItems.add(localItemInfo);
                }
                // Prints the running item count to standard output.
                System.out.println(scrollListener.handler.activity.commentItems.size());
            }
        } catch (Exception localException) {
            // A non-zero error_code adds nothing and shows no toast. Any exception while parsing
            // shows the network timeout toast, and entries added before the failure stay in the
            // list.
            Toast.makeText(scrollListener.handler.activity, R.string.network_timeout, Toast.LENGTH_SHORT).show();
        }

        // Runs even after a parse failure, so the spinner hides and panelCommentsLoading clears, allowing
        // another scroll to retry.
        scrollListener.handler.activity.commentPanelAdapter.count = scrollListener.handler.activity.commentItems.size();
        scrollListener.handler.activity.commentPanelAdapter.notifyDataSetChanged();
        scrollListener.handler.activity.findViewById(R.id.pg).setVisibility(View.GONE);
        scrollListener.handler.activity.panelCommentsLoading = false;
        super.handleMessage(paramMessage);
    }
}
