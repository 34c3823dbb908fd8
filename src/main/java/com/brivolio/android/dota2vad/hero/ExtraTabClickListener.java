package com.brivolio.android.dota2vad.hero;

import android.view.View;

import com.brivolio.android.dota2vad.R;

/**
 * Shows the extra tab. It mirrors the data and equip listeners; adding a tab means updating all
 * three.
 */
class ExtraTabClickListener implements View.OnClickListener {
	final HeroDetailActivity activity;

	ExtraTabClickListener(final HeroDetailActivity heroDetailActivity) {
		activity = heroDetailActivity;
	}

	@Override
	public void onClick(final View view) {
		activity.explainButton.setBackgroundResource(R.drawable.rediu);
		activity.equipButton.setBackgroundResource(0);
		activity.dataButton.setBackgroundResource(0);
		// Exactly one of laydata, layeq and layex is left visible.
		activity.findViewById(R.id.laydata).setVisibility(View.GONE);
		activity.findViewById(R.id.layeq).setVisibility(View.GONE);
		activity.findViewById(R.id.layex).setVisibility(View.VISIBLE);
	}
}
