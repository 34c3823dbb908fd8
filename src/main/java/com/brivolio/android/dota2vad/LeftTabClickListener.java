/*
 * Switches the panel to the comment tab. It sets commentTabShown, swaps the tab background and
 * text colours, shows the comment list and bottom title, and hides the episode list and right
 * title. RightTabClickListener does the opposite.
 */
package com.brivolio.android.dota2vad;

import android.graphics.Color;
import android.view.View;

class LeftTabClickListener implements View.OnClickListener {
    final PlayActivity activity;
    
    LeftTabClickListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void onClick(View view)
    {
        activity.commentTabShown = true;
        activity.topLayout.setBackgroundResource(R.drawable.play_tab_left_on);
        activity.commentTab.setTextColor(Color.WHITE);
        activity.episodeTab.setTextColor(Color.parseColor("#c4c4c4"));
        activity.commentPanelList.setVisibility(View.VISIBLE);
        activity.episodeList.setVisibility(View.GONE);
        activity.bottomTitle.setVisibility(View.VISIBLE);
        // play_detail changes only when loadType is 1; for other load types it is left as it was.
        if (activity.loadType == 1) {
        	activity.findViewById(R.id.play_detail).setVisibility(View.VISIBLE);
        }
        activity.findViewById(R.id.play_h_plimg).setVisibility(View.VISIBLE);
        activity.rightTitle.setVisibility(View.GONE);
    }
}
