/*
 * Handler that applies load and post results to ChatCommentActivity's views, chosen by msg.what.
 * Codes 1 and 2 end a page load: both hide the loading tip, refresh the adapter, re-enable
 * autoLoad and drop the loading footer. Code 3 shows a network-failure toast and hides the list.
 * Codes 4 and 5 toast the result of posting a comment.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.dota2vad.R;

/**
 * The no-argument Handler constructor binds to the creating thread's Looper, so it must be built
 * on the UI thread for these view calls.
 */
class CommentHandler extends Handler {
    final ChatCommentActivity activity;

    CommentHandler(ChatCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.findViewById(R.id.load_tip_layout).setVisibility(
                    View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
            activity.commentAdapter.notifyDataSetChanged();
            activity.autoLoad = true;
            // The footer is only present when CommentScrollListener added it for this load, hence
            // the count check.
            if (activity.listView.getFooterViewsCount() != 0)
                activity.listView.removeFooterView(activity.footerView);
            break;
        case 2:
            activity.findViewById(R.id.load_tip_layout).setVisibility(
                    View.GONE);
            activity.commentAdapter.notifyDataSetChanged();
            activity.autoLoad = true;
            if (activity.listView.getFooterViewsCount() != 0)
                activity.listView.removeFooterView(activity.footerView);
            // The empty-result toast is skipped on the first page.
            if (activity.pageIndex != 1)
                Toast.makeText(activity, "没有数据", Toast.LENGTH_SHORT).show();
            // Detaching the scroll listener stops any further automatic page loads.
            activity.listView.setOnScrollListener(null);
            break;
        case 3:
            Toast.makeText(activity, "亲!网络连接失败了,一会在尝试哦!", Toast.LENGTH_SHORT)
                    .show();
            activity.findViewById(R.id.load_tip_layout).setVisibility(
                    View.GONE);
            activity.listView.setVisibility(View.GONE);
            break;
        case 4:
            Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
            activity.commentEdit.setText("");
            break;
        case 5:
            Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
