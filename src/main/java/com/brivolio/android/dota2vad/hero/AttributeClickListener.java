/*
 * Stores a tapped TextView's text as the attribute filter, then asks the owner's adapter to
 * refresh.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;
import android.widget.TextView;

class AttributeClickListener implements View.OnClickListener {
    final HeroFilterFragment owner;

    AttributeClickListener(HeroFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Static field, so all HeroFilterFragment instances share it.
        HeroFilterFragment.selectedAttribute = ((TextView) view).getText().toString();
        owner.adapter.notifyDataSetChanged();
    }
}
