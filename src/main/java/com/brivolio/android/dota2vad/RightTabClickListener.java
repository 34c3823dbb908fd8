/*
 * Switches the panel to the episode tab, the mirror of LeftTabClickListener. Clearing
 * commentTabShown makes the comment listeners restore the episode list. It swaps the background
 * and colours, shows the episode list and right title, and hides the comment list and bottom
 * title.
 */
package com.brivolio.android.dota2vad;

import android.graphics.Color;
import android.view.View;

class RightTabClickListener implements View.OnClickListener {
    final PlayActivity activity;
    
    RightTabClickListener(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void onClick(View view) {
    	activity.commentTabShown = false;
    	activity.topLayout.setBackgroundResource(R.drawable.play_tab_right_on);
    	activity.episodeTab.setTextColor(Color.WHITE);
    	activity.commentTab.setTextColor(Color.parseColor("#c4c4c4"));
    	activity.commentPanelList.setVisibility(View.GONE);
    	activity.episodeList.setVisibility(View.VISIBLE);
    	activity.bottomTitle.setVisibility(View.GONE);
    	// As on the left tab, play_detail changes only when loadType is 1.
    	if (activity.loadType == 1)
         {
             activity.findViewById(R.id.play_detail).setVisibility(View.GONE);
         }
    	activity.findViewById(R.id.play_h_plimg).setVisibility(View.GONE);
    	activity.rightTitle.setVisibility(View.VISIBLE);
    }
}
