/*
 * Shows the equipment tab of the hero detail screen. The equip button is highlighted, the data and
 * extra buttons are cleared, and only the equipment layout stays visible.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;

import com.brivolio.android.dota2vad.R;

class EquipTabClickListener implements View.OnClickListener {
	final HeroDetailActivity activity;

	EquipTabClickListener(final HeroDetailActivity heroDetailActivity) {
		activity = heroDetailActivity;
	}

	@Override
	public void onClick(final View view) {
		activity.equipButton.setBackgroundResource(R.drawable.rediu);
		// A resource id of 0 clears the background rather than naming a drawable.
		activity.dataButton.setBackgroundResource(0);
		activity.explainButton.setBackgroundResource(0);
		activity.findViewById(R.id.laydata).setVisibility(View.GONE);
		activity.findViewById(R.id.layeq).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.layex).setVisibility(View.GONE);
	}
}
