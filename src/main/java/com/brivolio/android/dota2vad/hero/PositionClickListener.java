/*
 * Saves the tapped TextView's text as the position filter and has the fragment's adapter refresh
 * its views.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;
import android.widget.TextView;

class PositionClickListener implements View.OnClickListener {
    final HeroFilterFragment fragment;

    PositionClickListener(HeroFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Static, so the choice is shared across all HeroFilterFragment instances.
        HeroFilterFragment.selectedPosition = ((TextView) view).getText().toString();
        fragment.adapter.notifyDataSetChanged();
    }
}
