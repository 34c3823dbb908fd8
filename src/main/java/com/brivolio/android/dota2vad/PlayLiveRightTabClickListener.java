/*
 * Switches the player's side panel to the live-stream tab: it shows the live list and the title,
 * hides the comment list, the detail area and play_h_plimg, and sets commentTabShown to false.
 */
package com.brivolio.android.dota2vad;

import android.graphics.Color;
import android.view.View;

class PlayLiveRightTabClickListener implements View.OnClickListener {
    final PlayLiveActivity activity;

    PlayLiveRightTabClickListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onClick(View view) {
        // Mirror of PlayLiveLeftTabClickListener. Each view toggled there is toggled back here, so the
        // two must change together.
        this.activity.commentTabShown = false;
        // The tab strip's background and text colours are the reverse of the left tab's: this tab
        // is white and the comments tab is grey (#c4c4c4).
        this.activity.topLayout.setBackgroundResource(R.drawable.play_tab_right_on);
        this.activity.liveListTab.setTextColor(Color.WHITE);
        this.activity.commentTab.setTextColor(Color.parseColor("#c4c4c4"));
        this.activity.commentPanelList.setVisibility(View.GONE);
        this.activity.liveListView.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.play_detail).setVisibility(View.GONE);
        this.activity.findViewById(R.id.play_h_plimg).setVisibility(View.GONE);
        this.activity.titleText.setVisibility(View.VISIBLE);
    }
}
