/*
 * Builds a vertical card with a heading and a small colored bar at its left edge, then appends one
 * app row per addItemView call. Each row shows a network-loaded icon, name, size, download count
 * and a two-line intro. Its button gets its starting label from
 * RecommendDownloadViewUtil.initdownloadText, and taps on the button go to
 * RecommendDownloadViewUtil.processClickEvent. Tapping elsewhere in the row opens
 * RecommendAppDetailActivity with the package, the URL and a progress read from the button's
 * label. mDownload always holds the newest row's button, and updateDownloadInfor rewrites only
 * that one.
 */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvatia.recommend.RecommendAppDetailActivity;
import com.jalvatia.recommend.gsonobjects.RecommendAppItem;
import com.jalvatia.recommend.util.RecommendDownloadViewUtil;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.util.VolleyRequestQueue;
import com.jalvatia.util.PBLog;
import com.jalvatia.v4.image.NetworkImageView;

public class SingleHotView extends LinearLayout implements
		View.OnClickListener {

	/**
	 * Used to build every child view and to start the detail activity from onClick.
	 */
	Context mContext;
	RecommendAppItem mItemInfor;
	TextView mDownload;
	/**
	 * 6 dp converted to pixels and truncated by the int cast, so a density of 1.5 gives 9 px. It
	 * is used for the side padding and several row margins.
	 */
	private int mDefaultMargin;
	private float mDensity;
	/**
	 * Text size for the size, count and intro labels, which RecommendUtils picks from the screen's
	 * densityDpi.
	 */
	private int mThirdFontSize;
	/**
	 * The heading's bar, sized in init.
	 */
	private ShapeDrawable mDrawable;

	/**
	 * Uses a fixed heading text and otherwise matches the two-argument constructor.
	 */
	public SingleHotView(Context context) {
		super(context);
		mContext = context;
		setOrientation(VERTICAL);
		mThirdFontSize = RecommendUtils.getThirdFontSize(getResources()
				.getDisplayMetrics().densityDpi);
		mDensity = mContext.getResources().getDisplayMetrics().density;

		// mDensity must be set before this line and before init, because both scale their dp
		// values by it.
		mDefaultMargin = (int) (6 * mDensity);
		setPadding(mDefaultMargin, 0, mDefaultMargin, 0);
		init("今日热门");
	}

	/**
	 * Same setup as the one-argument constructor, but with a caller-supplied heading.
	 */
	public SingleHotView(Context context, String hotText) {
		super(context);
		mContext = context;
		setOrientation(VERTICAL);
		mThirdFontSize = RecommendUtils.getThirdFontSize(getResources()
				.getDisplayMetrics().densityDpi);
		mDensity = mContext.getResources().getDisplayMetrics().density;
		mDefaultMargin = (int) (6 * mDensity);
		setPadding(mDefaultMargin, 0, mDefaultMargin, 0);
		init(hotText);
	}

	private void init(String hot) {
		TextView text = new TextView(mContext);
		// Width wraps the text and height is 32 dp, so a density of 3.0 gives 96 px.
		LayoutParams textParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, (int) (32 * mContext
						.getResources().getDisplayMetrics().density));

		text.setGravity(Gravity.CENTER_VERTICAL);
		text.setText(hot);
		text.setTextSize(16);
		text.setTextColor(0xFF3C3C3C);

		// setCompoundDrawables draws a drawable only within bounds that are already set, so the
		// bar gets explicit bounds of 4 x 16 dp here.
		mDrawable = new ShapeDrawable(new RectShape());
		mDrawable.setBounds(0, 0, (int) (4 * mDensity),
				(int) (16 * mDensity));
		mDrawable.getPaint().setColor(0xFF3BAA24);

		// The 4 here is raw pixels and is not scaled by density.
		text.setCompoundDrawablePadding(4);
		text.setCompoundDrawables(mDrawable, null, null, null);
		text.setLayoutParams(textParams);

		addView(text);
	}

	/**
	 * Each call appends another row and replaces mItemInfor and mDownload, so updateDownloadInfor
	 * acts only on the most recently added item; a row's tap and its button act on its own item.
	 */
	public void addItemView(final RecommendAppItem item) {
		PBLog.i("addItemView");
		mItemInfor = item;
		// The row container is clickable and tagged with its item, which is how onClick gets the
		// item back.
		LinearLayout content = new LinearLayout(mContext);
		LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		content.setLayoutParams(params);
		content.setClickable(true);
		content.setTag(item);
		content.setOnClickListener(this);

		// Screens at 400 dpi or more get the 400dpi card background. Both branches use the same
		// pressed-state image.
		if (mContext.getResources().getDisplayMetrics().densityDpi >= 400) {
			content.setBackgroundDrawable(RecommendUtils
					.getNinePatchSelectorDrawable(
							mContext,
							RecommendUtils.getNinePatchDrawable(
									mContext,
									"jalvatia_rec_card_bg_400dpi.9.png"),
							RecommendUtils.getNinePatchDrawable(
									mContext,
									"jalvatia_rec_card_bg_400dpi_click.9.png")));
		} else {
			content.setBackgroundDrawable(RecommendUtils
					.getNinePatchSelectorDrawable(
							mContext,
							RecommendUtils.getNinePatchDrawable(mContext,
									"jalvatia_rec_card_bg.9.png"),
							RecommendUtils.getNinePatchDrawable(mContext,
									"jalvatia_rec_card_bg_400dpi_click.9.png")));

		}

		// Child order inside this RelativeLayout matters: icon is index 0, name 1 and mDownload 2,
		// and onClick reads index 2 as the button. Adding a view before mDownload would break that
		// lookup.
		RelativeLayout rlContent = new RelativeLayout(mContext);
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rlContent.setLayoutParams(rlParams);
		rlContent.setPadding(0, (int) (8 * mDensity), 0,
				(int) (8 * mDensity));

		NetworkImageView icon = new NetworkImageView(
				mContext);

		// RelativeLayout rules refer to siblings by id, so each view here uses its own hashCode as
		// its id.
		icon.setId(icon.hashCode());
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				(int) (80 * mDensity), (int) (80 * mDensity));
		// The default icon is set before setImageUrl, so it shows until the network image is in
		// place.
		icon.setImageDrawable(RecommendUtils.getDrawable(mContext,
				"jalvatia_rec_icon_default.png"));
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParams.setMargins((int) (8 * mDensity), 0, 0, 0);
		icon.setLayoutParams(iconParams);
		icon.setImageUrl(item.getIcon(), VolleyRequestQueue.getImageLoader(mContext));
		rlContent.addView(icon);

		TextView name = new TextView(mContext);
		name.setId(name.hashCode());
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		name.setText(item.getName());
		name.setTextColor(0xFF3C3C3C);
		name.setTextSize(16);
		nameParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
		nameParams.addRule(RelativeLayout.ALIGN_TOP, icon.getId());
		nameParams.setMargins((int) (8 * mDensity), 0, 0, 0);
		name.setLayoutParams(nameParams);
		name.setSingleLine();
		name.setEllipsize(TruncateAt.END);
		rlContent.addView(name);

		// Each call replaces the previous row's button reference.
		mDownload = new TextView(mContext);
		mDownload.setId(mDownload.hashCode());
		RelativeLayout.LayoutParams downParams = new RelativeLayout.LayoutParams(
				RecommendUtils.getBtnWidth(mContext),
				RecommendUtils.getBtnHeight(mContext));
		mDownload.setBackgroundDrawable(RecommendUtils
				.getSelectorDrawable(mContext,
						"jalvatia_rec_download.9.png",
						"jalvatia_rec_download_click.9.png"));
		mDownload.setText("下载");
		mDownload.setGravity(Gravity.CENTER);
		mDownload.setTextColor(Color.WHITE);
		mDownload.setTextSize(14);
		downParams.addRule(RelativeLayout.CENTER_VERTICAL);
		downParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		downParams.setMargins(0, 0, mDefaultMargin, 0);
		mDownload.setLayoutParams(downParams);
		mDownload.setClickable(true);
		// The button is tagged with the package name, while the row container is tagged with the
		// whole item.
		mDownload.setTag(item.getPackname());

		// The launch intent for the package and the download URL are passed together so
		// initdownloadText can choose the button's starting label.
		Intent appIntent = RecommendUtils.getStartIntent(mContext,
				item.getPackname());
		RecommendDownloadViewUtil.initdownloadText(
				mContext, appIntent, mDownload, item.getDownurl());
		// The captured final item ties this listener to its own row. The clicked view is passed
		// both as the TextView label and as the view.
		mDownload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RecommendDownloadViewUtil.processClickEvent(
						mContext, item, (TextView) v, v);

			}
		});

		rlContent.addView(mDownload);

		// The size label sits below the name. A divider 2 px wide and 12 dp tall is drawn at its
		// right edge.
		TextView size = new TextView(mContext);
		size.setId(size.hashCode());
		RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		size.setText(RecommendUtils.getAppSize(item.getSize()));
		size.setTextColor(0xFFA3A3A3);
		size.setTextSize(mThirdFontSize);
		sizeParams.addRule(RelativeLayout.ALIGN_LEFT, name.getId());
		sizeParams.addRule(RelativeLayout.BELOW, name.getId());
		ShapeDrawable drawable = new ShapeDrawable(new RectShape());
		// The divider's bounds are set explicitly for the same setCompoundDrawables reason as the
		// heading bar.
		drawable.setBounds(0, 0, 2, (int) (12 * mDensity));
		drawable.getPaint().setColor(0xFFD8D8D8);
		sizeParams.setMargins(0, mDefaultMargin, 0, 0);
		size.setLayoutParams(sizeParams);
		size.setCompoundDrawablePadding(4);
		size.setCompoundDrawables(null, null, drawable, null);
		rlContent.addView(size);

		TextView dCount = new TextView(mContext);
		dCount.setId(dCount.hashCode());
		RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The count is concatenated as-is in front of a fixed suffix.
		dCount.setText(item.getNum() + "次下载");
		dCount.setTextColor(0xFFA3A3A3);
		dCount.setTextSize(mThirdFontSize);
		// The count sits to the right of the size on the same top line, and left of the button, so
		// a long text ellipsizes instead of running under the button.
		countParams.addRule(RelativeLayout.RIGHT_OF, size.getId());
		countParams.addRule(RelativeLayout.BELOW, name.getId());
		countParams.addRule(RelativeLayout.ALIGN_TOP, size.getId());
		countParams.addRule(RelativeLayout.LEFT_OF, mDownload.getId());
		countParams.setMargins(4, 0, 4, 0);
		dCount.setLayoutParams(countParams);
		dCount.setSingleLine(true);
		dCount.setEllipsize(TruncateAt.END);
		rlContent.addView(dCount);

		// The intro sits under the count, limited to two ellipsized lines and kept left of the
		// button.
		TextView intro = new TextView(mContext);
		intro.setId(intro.hashCode());
		RelativeLayout.LayoutParams introParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		intro.setText(item.getIntro());
		intro.setTextColor(0xFF787878);
		intro.setTextSize(mThirdFontSize);
		introParams.addRule(RelativeLayout.ALIGN_LEFT, name.getId());
		introParams.addRule(RelativeLayout.BELOW, dCount.getId());
		introParams.addRule(RelativeLayout.LEFT_OF, mDownload.getId());
		introParams.setMargins(0, mDefaultMargin, mDefaultMargin, 0);
		intro.setLayoutParams(introParams);
		// Adds 3 px of extra spacing between lines, with no multiplier.
		intro.setLineSpacing(3, 1.0f);
		intro.setMaxLines(2);
		intro.setEllipsize(TruncateAt.END);
		rlContent.addView(intro);

		content.addView(rlContent);
		this.addView(content);

	}

	/**
	 * The casts assume v is the row container built in addItemView. progress stays -1 unless the
	 * button label ends in "%". For example, "45%" gives 45, while a label that fails to parse,
	 * such as "abc%", falls back to -1.
	 */
	@Override
	public void onClick(View v) {
		PBLog.i("onClick");
		// The tapped row's item, tagged in addItemView; nothing happens if its URL is empty.
		RecommendAppItem item = (RecommendAppItem) v.getTag();
		if (item != null
				&& !TextUtils.isEmpty(item.getUrl())) {
			Intent intent = new Intent(mContext,
					RecommendAppDetailActivity.class);
			intent.putExtra("package", item.getPackname());
			intent.putExtra("url", item.getUrl());
			int progress = -1;
			// The row's own button: the third view of its RelativeLayout.
			String progressStr = ((TextView) ((RelativeLayout) ((LinearLayout) v)
					.getChildAt(0)).getChildAt(2)).getText().toString();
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

	/**
	 * Does nothing before the first addItemView. After that, it changes only the newest row's
	 * button.
	 */
	public void updateDownloadInfor(String message) {
		if (mDownload != null) {
			mDownload.setText(message);
		}
	}

}
