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

  public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
      // Fires only when idle at the last row. panelCommentsLoading blocks another request until
      // MoreCommentsHandler clears it.
      if ((paramInt == SCROLL_STATE_IDLE) && (paramAbsListView.getLastVisiblePosition() == paramAbsListView.getCount() - 1))
          if (!handler.activity.panelCommentsLoading){
              handler.activity.panelCommentsLoading = true;
              // requestPage is raised before the request; MoreCommentsHandler uses it to number
              // that page's items.
              handler.activity.requestPage = (1 + handler.activity.requestPage);
              String str = handler.activity.getString(R.string.get_comment_url) + "?page=" + handler.activity.requestPage + "&num=" + 20 + "&vid=" + handler.activity.videoId + "&pub_id=" + handler.activity.pubId;
              handler.activity.findViewById(R.id.pg).setVisibility(View.VISIBLE);
              new Thread(new HttpResponseTask(str, new MoreCommentsHandler(this))).start();
          }
  }
}
