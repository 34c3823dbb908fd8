/* Stand-in for the com.jalvatia ad SDK's HorizontalGridView: a column of the recommend store: its title (with "更多", opening RecommendMoreActivity) and its apps in rows of up to four cells. A cell opens the app's detail; its button downloads or opens the app. Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvatia.recommend.RecommendAppDetailActivity;
import com.jalvatia.recommend.RecommendMoreActivity;
import com.jalvatia.recommend.gsonobjects.RecommendAppItem;
import com.jalvatia.recommend.util.RecommendDownloadViewUtil;
import com.jalvatia.recommend.util.RecommendUtils;

import java.util.List;

public class HorizontalGridView extends LinearLayout {
	private static final int CELLS_PER_ROW = 4;
	private TextView mTitle;
	private TextView mMore;

	private final View.OnClickListener mDetailClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RecommendAppItem item = (RecommendAppItem) v.getTag();
			if (item != null && !TextUtils.isEmpty(item.getUrl())) {
				Intent intent = new Intent(getContext(), RecommendAppDetailActivity.class);
				intent.putExtra("package", item.getPackname());
				intent.putExtra("url", item.getUrl());
				String progress = ((HorizontalGridItemView) v).getDownloadText().getText().toString();
				intent.putExtra("progress", progress.endsWith("%")
						? Integer.parseInt(progress.substring(0, progress.length() - 1)) : -1);
				getContext().startActivity(intent);
			}
		}
	};

	public HorizontalGridView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void addTitleView(String title) {
		float density = getContext().getResources().getDisplayMetrics().density;
		LinearLayout row = new LinearLayout(getContext());
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding((int) (6 * density), 0, (int) (6 * density), 0);
		mTitle = new TextView(getContext());
		mTitle.setText(title);
		mTitle.setTextSize(16);
		mTitle.setTextColor(0xFF3C3C3C);
		row.addView(mTitle, new LayoutParams(0, (int) (32 * density), 1));
		mMore = new TextView(getContext());
		mMore.setText("更多");
		mMore.setTextColor(0xFF3BAA24);
		mMore.setVisibility(GONE);
		row.addView(mMore);
		addView(row);
	}

	/** url: the column's full list, for "更多" (null: none). */
	public void addGridView(final String url, List apps) {
		if (!TextUtils.isEmpty(url) && mMore != null) {
			mMore.setVisibility(VISIBLE);
			mMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), RecommendMoreActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("column_name", mTitle.getText().toString());
					getContext().startActivity(intent);
				}
			});
		}
		LinearLayout row = null;
		for (int i = 0; i < apps.size(); i++) {
			if (i % CELLS_PER_ROW == 0) {
				row = new LinearLayout(getContext());
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			final RecommendAppItem item = (RecommendAppItem) apps.get(i);
			LinearLayout cell = new LinearLayout(getContext());
			final HorizontalGridItemView itemView = new HorizontalGridItemView(getContext());
			cell.addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			itemView.setTag(item);
			itemView.setOnClickListener(mDetailClickListener);
			itemView.setIcon(item.getIcon());
			itemView.setName(item.getName());
			itemView.setSize(item.getSize());
			itemView.setCount(item.getNum());
			final TextView download = itemView.getDownloadText();
			download.setTag(item.getPackname());
			RecommendDownloadViewUtil.initdownloadText(getContext(),
					RecommendUtils.getStartIntent(getContext(), item.getPackname()), download, item.getDownurl());
			download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cell's item at click time: a list may have rebound the cell.
					RecommendAppItem current = (RecommendAppItem) itemView.getTag();
					download.setTag(current.getPackname());
					RecommendDownloadViewUtil.processClickEvent(getContext(), current, download, v);
				}
			});
		}
	}
}
