/*
 * Adapts a flat list of RecommendAppItem into list rows of two cells each: row p shows items 2p
 * and 2p+1. getView builds a DoubleBoardView only for a new row and caches its two
 * DoubleBoardItemView cells in a ViewHolder. It then rebinds text, icon, rank badges and download
 * state on every call. Two shared listeners serve all cells: mDetailClickListener on a cell opens
 * the detail activity. mClickListener on a download icon reaches its item through the tag chain
 * icon → label → item, which initDownloadView sets up.
 */
package com.jalvatia.recommend.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.jalvatia.recommend.RecommendAppDetailActivity;
import com.jalvatia.recommend.gsonobjects.RecommendAppItem;
import com.jalvatia.recommend.util.RecommendDownloadViewUtil;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.util.VolleyRequestQueue;
import com.jalvatia.recommend.view.DoubleBoardItemView;
import com.jalvatia.recommend.view.DoubleBoardView;

import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class BoardListAdapter extends BaseAdapter {

	Context mContext;
	// A raw List whose elements are cast to RecommendAppItem wherever they are read.
	List mList;
	private ImageLoader mImageLoader;
	private static class ViewHolder {
		public DoubleBoardItemView[] viewArray;
	}

	// v is the download icon. Its tag is the label TextView, and the label's tag is the item, both
	// set in initDownloadView.
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			TextView text = (TextView) v.getTag();
			RecommendDownloadViewUtil.processClickEvent(mContext,
					(RecommendAppItem) text.getTag(), text, v);
		}
	};
	private Drawable mDefaultDrawable;
	private Drawable mThirdBadge;
	private Drawable mSecondBadge;

	// The progress label is child 1 of the cell's download view and is parsed the same way as in
	// the single-card view: "45%" gives 45, and anything else gives -1.
	private View.OnClickListener mDetailClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			DoubleBoardItemView view = (DoubleBoardItemView) v;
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
				String progressStr = ((TextView) view.getDownloadView()
						.getChildAt(1)).getText().toString();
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

	public BoardListAdapter(Context context, List list) {
		mContext = context;
		mList = list;
		mImageLoader = VolleyRequestQueue.getImageLoader(mContext);
		mDefaultDrawable = RecommendUtils.getDrawable(mContext,
				"jalvatia_rec_icon_default.png");
		mThirdBadge = RecommendUtils.getDrawable(mContext,
				"jalvatia_rec_board_no3.png");
		float density = context.getResources().getDisplayMetrics().density;
		// Each badge is scaled to its intrinsic size times density and then adjusted by
		// getDensitySize. setCompoundDrawables in getView relies on these bounds.
		mThirdBadge.setBounds(
				0,
				0,
				RecommendUtils.getDensitySize(
						(int) (mThirdBadge.getIntrinsicWidth() * density), density),
				RecommendUtils.getDensitySize(
						(int) (mThirdBadge.getIntrinsicHeight() * density), density));
		mSecondBadge = RecommendUtils.getDrawable(mContext,
				"jalvatia_rec_board_no2.png");
		mSecondBadge.setBounds(
				0,
				0,
				RecommendUtils.getDensitySize(
						(int) (mSecondBadge.getIntrinsicWidth() * density), density),
				RecommendUtils.getDensitySize(
						(int) (mSecondBadge.getIntrinsicHeight() * density), density));
	}

	@Override
	public int getCount() {
		// Two items per row, rounded up: 5 items give ceil(2.5) = 3 rows, and an empty or null
		// list gives 0.
		return mList == null ? 0 : (int) Math.ceil(mList.size() / 2.0);
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's left item, or null past the end or for a null list.
		return mList != null && position < getCount() ? mList.get(2 * position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// True when the row has no right-hand item. See isSingleItem.
		boolean singleItem = isSingleItem(position);

		// The item arguments only matter when the view is first built. A reused view gets all its
		// content from the binding loop below. The code assumes each DoubleBoardView child i is a
		// LinearLayout whose first child is the cell.
		if (convertView == null) {
			convertView = new DoubleBoardView(mContext);
			((DoubleBoardView) convertView).addLayoutView(
					(RecommendAppItem) mList.get(2 * position),
					singleItem ? null : (RecommendAppItem) mList
							.get(2 * position + 1));

			holder = new ViewHolder();
			holder.viewArray = new DoubleBoardItemView[2];
			for (int i = 0; i < 2; i++) {
				LinearLayout layout = (LinearLayout) ((DoubleBoardView) convertView)
						.getChildAt(i);
				holder.viewArray[i] = (DoubleBoardItemView) layout
						.getChildAt(0);
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (getItem(position) != null) {
			// INVISIBLE rather than GONE keeps the right cell's space in the row.
			holder.viewArray[1]
					.setVisibility(singleItem ? View.INVISIBLE : View.VISIBLE);
			int limit = singleItem ? 1 : 2;
			RecommendAppItem item;
			for (int i = 0; i < limit; i++) {
				item = (RecommendAppItem) mList.get(2 * position + i);
				if (holder.viewArray[i] != null) {
					holder.viewArray[i]
							.setOnClickListener(mDetailClickListener);
					holder.viewArray[i].setTag(item);
					if (holder.viewArray[i].getIcon() != null) {
						holder.viewArray[i].getIcon()
								.setDefaultImageDrawable(mDefaultDrawable);
						holder.viewArray[i].getIcon().setImageUrl(
								item.getIcon(), mImageLoader);
					}

					if (holder.viewArray[i].getName() != null) {
						holder.viewArray[i].getName().setText(
								item.getName());
					}
					if (holder.viewArray[i].getSize() != null) {
						holder.viewArray[i].getSize().setText(
								RecommendUtils.getAppSize(item.getSize()));
					}
					if (holder.viewArray[i].getDCount() != null) {
						holder.viewArray[i].getDCount().setText(
								item.getNum() + "次下载");
					}
					if (holder.viewArray[i].getDownloadView() != null) {
						holder.viewArray[i].getDownloadView().setTag(
								item.getPackname());
						// Passes the flat list index 2p+i. In the download view, child 1 is the
						// label and child 0 is the icon.
						initDownloadView(
								2 * position + i,
								(TextView) holder.viewArray[i]
										.getDownloadView().getChildAt(1),
								(ImageView) holder.viewArray[i]
										.getDownloadView().getChildAt(0));

					}
				}

			}
			// Only the first row gets rank badges, mSecondBadge left and mThirdBadge right.
			// Other rows clear them, because recycled views may still carry them.
			if (position == 0) {
				for (int i = 0; i < limit; i++) {
					if (holder.viewArray[i].getName() != null) {
						holder.viewArray[i].getName()
								.setCompoundDrawables(
										(i == 0 ? mSecondBadge : mThirdBadge), null,
										null, null);
						holder.viewArray[i].getName().setCompoundDrawablePadding(4);
					}
				}
			} else {
				for (int i = 0; i < limit; i++) {
					if (holder.viewArray[i].getName() != null) {
						holder.viewArray[i].getName()
								.setCompoundDrawables(null, null, null, null);
					}
				}
			}

		}
		return convertView;
	}

	private void initDownloadView(int position, TextView downloadText,
			ImageView downloadIcon) {
		// A label ending in "%" means a download of the item it was bound to (its tag) is in
		// progress. It is left alone for that item, but the tags and listener below are still
		// refreshed; a recycled label of another item is set afresh.
		if (downloadText.getTag() != mList.get(position)
				|| !downloadText.getText().toString().endsWith("%")) {
			Intent appIntent = RecommendUtils.getStartIntent(mContext,
					((RecommendAppItem) mList.get(position)).getPackname());
			if (appIntent != null) {
				downloadText.setText("打开");
				downloadIcon.setImageDrawable(RecommendUtils
						.getSelectorDrawable(
								mContext,
								"jalvatia_rec_board_open.png",
								"jalvatia_rec_board_open_click.png"));

				downloadText.setTextColor(0xFF00B7EE);
			} else {
				if (RecommendUtils.isDownloaded(mContext,
						((RecommendAppItem) mList.get(position)).getDownurl())) {
					downloadText.setText("安装");

					downloadIcon.setImageDrawable(RecommendUtils
							.getSelectorDrawable(
									mContext,
									"jalvatia_rec_board_install.png",
									"jalvatia_rec_board_install_click.png"));

					downloadText.setTextColor(0xFFFFCE54);

				} else {
					downloadText.setText("下载");
					downloadIcon.setImageDrawable(RecommendUtils
							.getSelectorDrawable(
									mContext,
									"jalvatia_rec_board_download.png",
									"jalvatia_rec_board_download_click.png"));

					downloadText.setTextColor(0xFF3BAA24);
					((RecommendAppItem) mList.get(position)).setProgress(-1);
				}
			}

		}
		// Runs in every case, so a recycled icon and label always point at the current item.
		downloadIcon.setTag(downloadText);
		downloadText.setTag(mList.get(position));
		downloadIcon.setOnClickListener(mClickListener);
	}

	// True when the list has fewer than 2(position+1) items. With 5 items, position 2 gives 5 < 6,
	// so the row is single, while position 1 gives 5 < 4, so it is not. A null list gives false.
	private boolean isSingleItem(int position) {
		return (mList != null && mList.size() < (2 * (position + 1))) ? true
				: false;
	}
}
