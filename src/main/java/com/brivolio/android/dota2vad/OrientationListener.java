package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 *  * 屏幕方向变化事件监听器
 */
class OrientationListener extends OrientationEventListener
{

    OrientationListener(PlayActivity m_context, Context context)
    {
        super(context);
        this.m_context = m_context;
    }

    @Override
    public void onOrientationChanged(int nOriention)
    {
        // 0..30 or 330 and above counts as portrait, 230..310 as landscape. Other angles,
        // including -1 for unknown, are ignored, as is everything before videoLoaded.
        if (this.m_context.videoLoaded)
        {
            // 竖屏
            if ((nOriention >= 0 && nOriention <= 30) || nOriention >= 330)
            {
                // With seekDone set, the sensor only updates flags. Otherwise it forces a
                // rotation.
                if (this.m_context.seekDone)
                {
                    if (!this.m_context.adSkipped || this.m_context.commentLoaded)
                    {
                        this.m_context.netReady = true;
                        this.m_context.seekDone = false;
                        this.m_context.adSkipped = false;
                    }
                } else
                {
                    // adSkipped records whether landscape was last requested, so each forced
                    // rotation happens once per turn.
                    if (this.m_context.adSkipped)
                    {
                        // 设置成竖屏
                        this.m_context
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        this.m_context.adSkipped = false;
                        this.m_context.seekDone = false;
                    }
                }
            } else if (nOriention >= 230 && nOriention <= 310)
            {
                if (this.m_context.seekDone)
                {
                    if (this.m_context.adSkipped || this.m_context.netReady)
                    {
                        this.m_context.commentLoaded = true;
                        this.m_context.seekDone = false;
                        this.m_context.adSkipped = true;
                    }
                } else
                {
                    if (!this.m_context.adSkipped)
                    {
                        this.m_context
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        this.m_context.adSkipped = true;
                        this.m_context.seekDone = false;
                    }
                }
            }
        }
    }

    private PlayActivity m_context;
}
