/*
 * Closes the ad wall: on a click, the listener calls finish() on the AdWallActivity it was built
 * with.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

/**
 * 关闭广告的事件监听器
 */
class CloseClickListener implements View.OnClickListener
{

    CloseClickListener(AdWallActivity context)
    {
        this.m_context = context;
    }

    @Override
    public void onClick(View v)
    {
        this.m_context.finish();// 结束Activity
    }

    private AdWallActivity m_context;
}
