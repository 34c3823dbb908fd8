/*
 * Lays a flat list of RecommendAppItem into list rows of mColumn grid cells: 3 by default, or 4
 * when the screen is wider than 720 px. A new row view is built from that row's slice of items,
 * padded with empty items. Every getView call then binds each cell that has an item: tag, detail
 * listener, content and download label. Cells past the end of the list are hidden. mTempList is
 * scratch space that is cleared after each build.
 */
package com.jalvatia.recommend.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvatia.recommend.RecommendAppDetailActivity;
import com.jalvatia.recommend.gsonobjects.RecommendAppItem;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.view.HorizontalGridItemView;
import com.jalvatia.recommend.view.HorizontalGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class MoreListAdapter extends BaseAdapter {

	private static class ViewHolder {
		public HorizontalGridItemView[] viewArray;
	}

	Context mContext;
	private List mList;
	// Holds one row's items only while a new HorizontalGridView is being built.
	private List mTempList = new ArrayList();
	// Fixed in the constructor. getCount, getItem and getView all index the list as mColumn *
	// position + i.
	private int mColumn = 3;

	private OnClickListener mDetailClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The detail intent carries the cell's own label progress: "30%" gives 30, and
			// anything else gives -1.
			HorizontalGridItemView view = (HorizontalGridItemView) v;
			if (v.getTag() != null
					&& !TextUtils.isEmpty(((RecommendAppItem) v.getTag())
							.getUrl())) {
				Intent intent = new Intent(mContext,
						RecommendAppDetailActivity.class);
				intent.putExtra("package",
						((RecommendAppItem) v.getTag()).getPackname());
				intent.putExtra("url", ((RecommendAppItem) v.getTag())
						.getUrl());
				int progress = -1;
				String progressStr = view.getDownloadText().getText().toString();
				if (progressStr.endsWith("%")) {
					try {
						progress = Integer.valueOf(progressStr.substring(0,
								progressStr.length() - 1));
					} catch (Exception e) {
						progress = -1;
					}
				}
				intent.putExtra("progress", progress);
				mContext.startActivity(intent);
			}

		}
	};

	public MoreListAdapter(Context context, List list) {
		mContext = context;
		mList = list;
		// Only widths above 720 px switch to 4 columns. A width of exactly 720 keeps 3, while 1080
		// gives 4.
		if (mContext.getResources().getDisplayMetrics().widthPixels > 720) {
			mColumn = 4;
		}
	}

	@Override
	public int getCount() {
		// Rows are rounded up: 10 items in 4 columns give ceil(2.5) = 3 rows.
		return mList == null ? 0 : (int) Math.ceil(mList.size()
				/ Double.valueOf(mColumn));
	}

	@Override
	public Object getItem(int position) {
		return mList != null && position < getCount() ? mList.get(mColumn
				* position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = new HorizontalGridView(mContext);
			// Short rows are padded with empty items so addGridView always gets mColumn entries.
			// For example, 10 items in 4 columns give row 2 the items 8 and 9 plus two blanks.
			for (int i = 0; i < mColumn; i++) {
				if (mColumn * position + i < mList.size()) {
					RecommendAppItem item = (RecommendAppItem) mList
							.get(mColumn * position + i);
					mTempList.add(item);
				} else {
					mTempList.add(new RecommendAppItem());
				}
			}

			((HorizontalGridView) convertView).addGridView(null, mTempList);
			// Clearing here keeps items from one row out of the next build.
			mTempList.clear();
			holder = new ViewHolder();

			holder.viewArray = new HorizontalGridItemView[mColumn];
			LinearLayout layout = (LinearLayout) ((HorizontalGridView) convertView)
					.getChildAt(0);
			// Assumes the grid's first child holds the cells, each wrapped in its own
			// LinearLayout.
			for (int i = 0; i < layout.getChildCount(); i++) {
				LinearLayout itemLayout = (LinearLayout) layout.getChildAt(i);
				holder.viewArray[i] = (HorizontalGridItemView) itemLayout
						.getChildAt(0);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rebinds on every call because a recycled row view still shows its previous row's items.
		for (int i = 0; i < mColumn; i++) {
			if (mColumn * position + i < mList.size()) {
				holder.viewArray[i].setTag(mList.get(mColumn * position + i));
				holder.viewArray[i].setOnClickListener(mDetailClickListener);
				holder.viewArray[i].setVisibility(View.VISIBLE);
				updateContent(
						holder.viewArray[i],
						(RecommendAppItem) mList.get(mColumn * position + i));
				initDownloadView(
						mColumn * position + i,
						holder.viewArray[i].getDownloadText());
			} else {
				// INVISIBLE keeps the empty cell's space so the filled cells keep their width.
				holder.viewArray[i].setVisibility(View.INVISIBLE);
			}

		}

		return convertView;
	}

	private void updateContent(HorizontalGridItemView view,
			RecommendAppItem item) {
		view.setIcon(item.getIcon());
		view.setName(item.getName());
		view.setSize(item.getSize());
		view.setCount(item.getNum());

	}

	private void initDownloadView(int position, TextView downloadText) {
		// A label ending in "%" means a download of the app it is tagged with is in progress, and
		// for that app it is left unchanged. Otherwise (or when the cell was recycled for another
		// app) the label shows, in this order of priority, the open, install or download state.
		if (!((RecommendAppItem) mList.get(position)).getPackname().equals(downloadText.getTag())
				|| !downloadText.getText().toString().endsWith("%")) {
			Intent intent = RecommendUtils.getStartIntent(mContext,
					((RecommendAppItem) mList.get(position)).getPackname());
			if (intent != null) {
				downloadText.setText("打开");
				downloadText.setTextColor(Color.WHITE);
				downloadText.setBackgroundDrawable(RecommendUtils
						.getSelectorDrawable(
								mContext,
								"jalvatia_rec_open.9.png",
								"jalvatia_rec_open_click.9.png"));

			} else {
				if (RecommendUtils.isDownloaded(mContext,
						((RecommendAppItem) mList.get(position)).getDownurl())) {
					downloadText.setText("安装");
					downloadText.setTextColor(Color.WHITE);
					downloadText.setBackgroundDrawable(RecommendUtils
							.getSelectorDrawable(
									mContext,
									"jalvatia_rec_install.9.png",
									"jalvatia_rec_install_click.9.png"));
				} else {
					downloadText.setText("下载");
					downloadText.setTextColor(Color.WHITE);
					downloadText.setBackgroundDrawable(RecommendUtils
							.getSelectorDrawable(
									mContext,
									"jalvatia_rec_download.9.png",
									"jalvatia_rec_download_click.9.png"));
				}
			}

		}
		// The progress of this cell's app finds the label by its tag.
		downloadText.setTag(((RecommendAppItem) mList.get(position)).getPackname());
	}

	// The number of cells per row, fixed when the adapter is constructed.
	public int getColumns() {
		return this.mColumn;
	}

}
