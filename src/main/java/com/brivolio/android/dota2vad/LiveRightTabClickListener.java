package com.brivolio.android.dota2vad;

import android.graphics.Color;
import android.view.View;

class LiveRightTabClickListener implements View.OnClickListener {
    final PlayLiveActivity activity;

    LiveRightTabClickListener(PlayLiveActivity playLiveActivity) {
        this.activity = playLiveActivity;
    }

    @Override
    public void onClick(View view) {
        // Mirror of LeftTabClickListener2. Each view toggled there is toggled back here, so the
        // two must change together.
        this.activity.commentTabShown = false;
        this.activity.topLayout.setBackgroundResource(R.drawable.play_tab_right_on);
        // -1 is white (0xFFFFFFFF).
        this.activity.liveListTab.setTextColor(-1);
        this.activity.commentTab.setTextColor(Color.parseColor("#c4c4c4"));
        this.activity.commentPanelList.setVisibility(8);
        this.activity.liveListView.setVisibility(0);
        this.activity.findViewById(R.id.play_detail).setVisibility(8);
        this.activity.findViewById(R.id.play_h_plimg).setVisibility(8);
        this.activity.titleText.setVisibility(0);
    }
}
