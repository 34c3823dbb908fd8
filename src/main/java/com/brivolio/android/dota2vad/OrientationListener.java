package com.brivolio.android.dota2vad;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 *  * 屏幕方向变化事件监听器
 */
class OrientationListener extends OrientationEventListener
{

    OrientationListener(PlayActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation)
    {
        // 0..30 or 330 and above counts as portrait, 230..310 as landscape. Other angles,
        // including -1 for unknown, are ignored, as is everything while followSensor is off.
        if (this.activity.followSensor)
        {
            // 竖屏
            if ((orientation >= 0 && orientation <= 30) || orientation >= 330)
            {
                // With rotationClicked set, the sensor only updates flags. Otherwise it forces a
                // rotation.
                if (this.activity.rotationClicked)
                {
                    if (!this.activity.landscapeRequested || this.activity.clickedLandscape)
                    {
                        this.activity.clickedPortrait = true;
                        this.activity.rotationClicked = false;
                        this.activity.landscapeRequested = false;
                    }
                } else
                {
                    // landscapeRequested records whether landscape was last requested, so each forced
                    // rotation happens once per turn.
                    if (this.activity.landscapeRequested)
                    {
                        // 设置成竖屏
                        this.activity
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        this.activity.landscapeRequested = false;
                        this.activity.rotationClicked = false;
                    }
                }
            } else if (orientation >= 230 && orientation <= 310)
            {
                if (this.activity.rotationClicked)
                {
                    if (this.activity.landscapeRequested || this.activity.clickedPortrait)
                    {
                        this.activity.clickedLandscape = true;
                        this.activity.rotationClicked = false;
                        this.activity.landscapeRequested = true;
                    }
                } else
                {
                    if (!this.activity.landscapeRequested)
                    {
                        this.activity
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        this.activity.landscapeRequested = true;
                        this.activity.rotationClicked = false;
                    }
                }
            }
        }
    }

    private PlayActivity activity;
}
