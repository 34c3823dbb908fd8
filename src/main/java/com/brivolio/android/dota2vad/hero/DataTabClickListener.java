/*
 * Shows the data tab of the hero detail screen. The data button gets the highlighted background
 * and the other two tab buttons lose theirs. Only the data layout stays visible.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;

import com.brivolio.android.dota2vad.R;

class DataTabClickListener implements View.OnClickListener {
	final HeroDetailActivity activity;

	DataTabClickListener(final HeroDetailActivity heroDetailActivity) {
		activity = heroDetailActivity;
	}

	@Override
	public void onClick(final View view) {
		activity.dataButton.setBackgroundResource(R.drawable.rediu);
		// A resource id of 0 removes the background, so this button shows as unselected.
		activity.equipButton.setBackgroundResource(0);
		activity.explainButton.setBackgroundResource(0);

		// The three layouts are always set together, so exactly one is visible after any tab
		// click.
		activity.findViewById(R.id.laydata).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.layeq).setVisibility(View.GONE);
		activity.findViewById(R.id.layex).setVisibility(View.GONE);
	}
}
