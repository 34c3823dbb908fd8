/* Stand-in for the com.jalvatia ad SDK's MoreAppView: the "more" screen of a column: its name over the paged list. Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreAppView extends LinearLayout {
	private final CustomAppListView mListView;

	public MoreAppView(Context context, String columnName) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xFFF5F5F5);
		TextView title = new TextView(context);
		title.setText(columnName);
		title.setTextSize(18);
		title.setTextColor(0xFF3C3C3C);
		title.setGravity(Gravity.CENTER);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) (44 * context.getResources().getDisplayMetrics().density)));
		mListView = new CustomAppListView(context);
		mListView.setDividerHeight(0);
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public CustomAppListView getListView() {
		return mListView;
	}
}
