/*
 * Hides the play_center_lay view when run; because it changes a view, it must run on the UI
 * thread.
 */
package com.brivolio.android.dota2vad;

import android.view.View;

/**
 *  隐藏中心布局的任务
 */
class HideCenterLayoutTask implements Runnable
{

    HideCenterLayoutTask(PlayActivity context)
    {
        this.m_context = context;
    }

    @Override
    public void run()
    {
        this.m_context.findViewById(R.id.play_center_lay).setVisibility(View.GONE);
    }

    private PlayActivity m_context;
}
