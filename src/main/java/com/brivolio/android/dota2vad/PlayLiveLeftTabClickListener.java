/*
 * Switches the player's side panel to the comments tab: it shows the comment list, the detail area
 * and play_h_plimg, hides the live list and the title, and swaps the tab strip's background and
 * text colours.
 */
package com.brivolio.android.dota2vad;

import android.graphics.Color;
import android.view.View;

class PlayLiveLeftTabClickListener implements View.OnClickListener {
    final PlayLiveActivity activity;

    PlayLiveLeftTabClickListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onClick(View view) {
        // commentTabShown true marks the left tab. The cancel, focus and send listeners read it to decide
        // which list to restore.
        this.activity.commentTabShown = true;
        this.activity.topLayout.setBackgroundResource(R.drawable.play_tab_left_on);
        // The active tab is white, the inactive one grey.
        this.activity.commentTab.setTextColor(Color.WHITE);
        this.activity.liveListTab.setTextColor(Color.parseColor("#c4c4c4"));
        // After either tab handler runs, exactly one of commentPanelList and liveListView is
        // visible.
        this.activity.commentPanelList.setVisibility(View.VISIBLE);
        this.activity.liveListView.setVisibility(View.GONE);
        this.activity.findViewById(R.id.play_detail).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.play_h_plimg).setVisibility(View.VISIBLE);
        this.activity.titleText.setVisibility(View.GONE);
    }
}
