package com.brivolio.android.dota2vad.hero;

import android.view.View;
import android.widget.TextView;

class AttributeClickListener implements View.OnClickListener {
    final HeroListFragment owner;

    AttributeClickListener(HeroListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tapped cell's text becomes the shared static attribute selection; redrawing the
        // adapter moves the red highlight.
        HeroListFragment.selectedAttribute = ((TextView) view).getText().toString();
        owner.adapter.notifyDataSetChanged();
    }
}
