package com.brivolio.android.dota2vad;

import android.widget.AbsListView;

/**
 * 滚动到底部加载时的滚动监听器
 */
class ListEndScrollListener implements android.widget.AbsListView.OnScrollListener
{

    ListEndScrollListener(PlayActivity context)
    {
        this.m_context = context;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {

    }

    /**
     * Loads only when idle with the last item visible. commentsLoading is set before loadComments,
     * so repeated idle events at the bottom start one load; this listener never clears it.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

        // 判断是否可以加载数据 如果当前SCROLL_STATE_IDLE 且可视区域最后一Item项目为总Item-1（从Item0开始计算）则加载数据。
        if (!this.m_context.commentsLoading && scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1)
        {
            this.m_context.commentsLoading = true;// 加载数据的标志，防止在未加载数据时用户进行滚动而再次加载数据。
            this.m_context.loadComments();
        }
    }

    private PlayActivity m_context; // 构造方法中传过来的上下文
}
