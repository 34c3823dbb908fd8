/*
 * Opens the detail screen for one hero. On click it starts HeroDetailActivity from the grid
 * fragment and passes the stored English name under the ename extra, which the activity reads in
 * onCreate.
 */
package com.brivolio.android.dota2vad.hero;

import android.content.Intent;
import android.view.View;

class HeroOpenListener implements View.OnClickListener {
	final HeroGridFragment fragment;
	String heroEnglishName;

	public HeroOpenListener(HeroGridFragment fragment, String heroEnglishName) {
		this.fragment = fragment;
		this.heroEnglishName = heroEnglishName;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(),
				HeroDetailActivity.class);
		intent.putExtra("ename", heroEnglishName);
		this.fragment.startActivity(intent);
	}
}
