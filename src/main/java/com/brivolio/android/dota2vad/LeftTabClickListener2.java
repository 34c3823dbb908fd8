package com.brivolio.android.dota2vad;

import android.graphics.Color;
import android.view.View;

class LeftTabClickListener2 implements View.OnClickListener {
    final PlayLiveActivity activity;

    LeftTabClickListener2(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onClick(View view) {
        // commentTabShown true marks the left tab. The cancel, focus and send listeners read it to decide
        // which list to restore.
        this.activity.commentTabShown = true;
        this.activity.topLayout.setBackgroundResource(R.drawable.play_tab_left_on);
        // -1 is white (0xFFFFFFFF); the inactive tab is grey.
        this.activity.commentTab.setTextColor(-1);
        this.activity.liveListTab.setTextColor(Color.parseColor("#c4c4c4"));
        this.activity.commentPanelList.setVisibility(0);
        this.activity.liveListView.setVisibility(8);
        this.activity.findViewById(R.id.play_detail).setVisibility(0);
        this.activity.findViewById(R.id.play_h_plimg).setVisibility(0);
        this.activity.titleText.setVisibility(8);
    }
}
