/*
 * Takes the tapped TextView's text as the attack filter and makes the fragment's adapter refresh
 * its views.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;
import android.widget.TextView;

class TypeClickListener implements View.OnClickListener {
    final HeroFilterFragment fragment;

    TypeClickListener(HeroFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Static, so every HeroFilterFragment instance sees the same selection.
        HeroFilterFragment.selectedAttack = ((TextView) view).getText().toString();
        fragment.adapter.notifyDataSetChanged();
    }
}
