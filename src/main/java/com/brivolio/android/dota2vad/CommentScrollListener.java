/*
 * Loads the next comment page when the comment panel list comes to rest at its last row. It
 * advances the activity's requestPage, shows the pg spinner and fetches 20 comments for videoId
 * and pubId on a new thread. The reply goes to a MoreCommentsHandler, which appends the page.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
import android.widget.AbsListView;

import com.brivolio.android.dota2vad.hero.HttpResponseTask;

class CommentScrollListener
  implements AbsListView.OnScrollListener
{
  final InitialCommentHandler handler;

  CommentScrollListener(InitialCommentHandler paramInitialCommentHandler)
  {
    this.handler = paramInitialCommentHandler;
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
      // Fires only when idle at the last row. panelCommentsLoading blocks another request until
      // MoreCommentsHandler clears it.
      if ((scrollState == SCROLL_STATE_IDLE) && (view.getLastVisiblePosition() == view.getCount() - 1))
          if (!handler.activity.panelCommentsLoading){
              handler.activity.panelCommentsLoading = true;
              // requestPage is advanced before the URL is built, so after page 1 the first such
              // scroll asks for page 2; MoreCommentsHandler uses the same value to number floors.
              handler.activity.requestPage = (1 + handler.activity.requestPage);
              String url = handler.activity.getString(R.string.get_comment_url) + "?page=" + handler.activity.requestPage + "&num=" + 20 + "&vid=" + handler.activity.videoId + "&pub_id=" + handler.activity.pubId;
              handler.activity.findViewById(R.id.pg).setVisibility(View.VISIBLE);
              new Thread(new HttpResponseTask(url, new MoreCommentsHandler(this))).start();
          }
  }
}
