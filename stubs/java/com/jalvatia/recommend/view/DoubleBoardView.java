/* Stand-in for the com.jalvatia ad SDK's DoubleBoardView: a board row of two apps, each cell a LinearLayout holding a DoubleBoardItemView (BoardListAdapter fills them). Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.jalvatia.recommend.gsonobjects.RecommendAppItem;

public class DoubleBoardView extends LinearLayout {

	public DoubleBoardView(Context context) {
		super(context);
	}

	/** second: null on a last row of one app (its cell is then invisible). */
	public void addLayoutView(RecommendAppItem first, RecommendAppItem second) {
		for (RecommendAppItem item : new RecommendAppItem[] { first, second }) {
			LinearLayout cell = new LinearLayout(getContext());
			DoubleBoardItemView itemView = new DoubleBoardItemView(getContext());
			cell.addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			itemView.setVisibility(item == null ? INVISIBLE : VISIBLE);
			addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
