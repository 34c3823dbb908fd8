package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.view.View;

/**
 * Opens NewsDetailActivity for a tapped banner image and passes the fragment's article id and
 * comment count as extras.
 */
class NewsImageClickListener implements View.OnClickListener {

	final NewsImageFragment fragment;

	NewsImageClickListener(NewsImageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(this.fragment.getActivity(),NewsDetailActivity.class);
		// The id must be a decimal integer string, because parseInt throws NumberFormatException
		// on anything else.
		intent.putExtra("id", Integer.parseInt(this.fragment.id));
		intent.putExtra("comment_count", this.fragment.commentCount);
		this.fragment.startActivity(intent);
	}

}
