/* Stand-in for the com.jalvatia ad SDK's HorizontalGridItemView: one app cell of the recommend store's grids: icon, name, size, downloads and the download button. Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.util.VolleyRequestQueue;
import com.jalvatia.v4.image.NetworkImageView;

public class HorizontalGridItemView extends LinearLayout {
	private final NetworkImageView mIcon;
	private final TextView mName;
	private final TextView mSize;
	private final TextView mCount;
	private final TextView mDownload;

	public HorizontalGridItemView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		int small = RecommendUtils.getThirdFontSize(context.getResources().getDisplayMetrics().densityDpi);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setClickable(true);
		int padding = (int) (6 * density);
		setPadding(padding, padding, padding, padding);

		mIcon = new NetworkImageView(context);
		mIcon.setDefaultImageDrawable(RecommendUtils.getDrawable(context, "jalvatia_rec_icon_default.png"));
		addView(mIcon, new LayoutParams((int) (56 * density), (int) (56 * density)));

		mName = new TextView(context);
		mName.setTextColor(0xFF3C3C3C);
		mName.setTextSize(14);
		mName.setSingleLine();
		mName.setEllipsize(TruncateAt.END);
		addView(mName);

		mSize = new TextView(context);
		mSize.setTextColor(0xFFA3A3A3);
		mSize.setTextSize(small);
		addView(mSize);

		mCount = new TextView(context);
		mCount.setTextColor(0xFFA3A3A3);
		mCount.setTextSize(small);
		mCount.setSingleLine();
		addView(mCount);

		mDownload = new TextView(context);
		mDownload.setText("下载");
		mDownload.setGravity(Gravity.CENTER);
		mDownload.setTextColor(Color.WHITE);
		mDownload.setTextSize(14);
		mDownload.setClickable(true);
		mDownload.setBackgroundDrawable(RecommendUtils.getSelectorDrawable(context, "jalvatia_rec_download.9.png",
				"jalvatia_rec_download_click.9.png"));
		LayoutParams params = new LayoutParams(RecommendUtils.getBtnWidth(context), RecommendUtils.getBtnHeight(context));
		params.topMargin = padding;
		addView(mDownload, params);
	}

	public TextView getDownloadText() {
		return mDownload;
	}

	public void setIcon(String url) {
		mIcon.setImageUrl(url, VolleyRequestQueue.getImageLoader(getContext()));
	}

	public void setName(String name) {
		mName.setText(name);
	}

	/** size in bytes. */
	public void setSize(int size) {
		mSize.setText(RecommendUtils.getAppSize(size));
	}

	public void setCount(String count) {
		mCount.setText(count + "次下载");
	}
}
