/*
 * When the watched view loses focus, hides the soft keyboard and the comment entry layout, then
 * restores the play screen's list, title and top bar; gaining focus does nothing.
 */
package com.brivolio.android.dota2vad;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 评论编辑框失去焦点时的事件监听器<br>
 */
class CommentFocusListener implements View.OnFocusChangeListener
{
    CommentFocusListener(PlayActivity context)
    {
        this.m_context = context;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (!hasFocus)
        {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) this.m_context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.m_context.commentInput.getWindowToken(), 0);
            // 隐藏评论布局
            this.m_context.findViewById(R.id.play_pl_lay).setVisibility(View.GONE);
            // Restores whichever list was showing before the entry layout: the comment panel list
            // when commentTabShown is set, otherwise the episode list.
            if(this.m_context.commentTabShown){
                this.m_context.commentPanelList.setVisibility(View.VISIBLE);
            }else{
                this.m_context.episodeList.setVisibility(View.VISIBLE);
            }
            this.m_context.findViewById(R.id.play_shu_title).setVisibility(View.VISIBLE);
            this.m_context.topLayout.setVisibility(View.VISIBLE);
        }
    }

    private PlayActivity m_context;
}
