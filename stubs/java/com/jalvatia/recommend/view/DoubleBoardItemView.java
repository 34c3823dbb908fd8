/* Stand-in for the com.jalvatia ad SDK's DoubleBoardItemView: one app of a board row: icon, name, size, downloads, and the download view (button image over its label). Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.v4.image.NetworkImageView;

public class DoubleBoardItemView extends LinearLayout {
	private final NetworkImageView mIcon;
	private final TextView mName;
	private final TextView mSize;
	private final TextView mDCount;
	private final RelativeLayout mDownloadView;

	public DoubleBoardItemView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		int small = RecommendUtils.getThirdFontSize(context.getResources().getDisplayMetrics().densityDpi);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		int padding = (int) (6 * density);
		setPadding(padding, padding, padding, padding);

		mIcon = new NetworkImageView(context);
		addView(mIcon, new LayoutParams((int) (48 * density), (int) (48 * density)));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setPadding(padding, 0, padding, 0);
		mName = new TextView(context);
		mName.setTextColor(0xFF3C3C3C);
		mName.setTextSize(14);
		mName.setSingleLine();
		mName.setEllipsize(TruncateAt.END);
		texts.addView(mName);
		mSize = new TextView(context);
		mSize.setTextColor(0xFFA3A3A3);
		mSize.setTextSize(small);
		texts.addView(mSize);
		mDCount = new TextView(context);
		mDCount.setTextColor(0xFFA3A3A3);
		mDCount.setTextSize(small);
		mDCount.setSingleLine();
		texts.addView(mDCount);
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		mDownloadView = new RelativeLayout(context);
		ImageView button = new ImageView(context);
		button.setId(button.hashCode());
		button.setClickable(true);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams((int) (28 * density),
				(int) (28 * density));
		buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mDownloadView.addView(button, buttonParams);
		TextView label = new TextView(context);
		label.setTextSize(small);
		label.setText("下载");
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		labelParams.addRule(RelativeLayout.BELOW, button.getId());
		labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mDownloadView.addView(label, labelParams);
		addView(mDownloadView);
	}

	public NetworkImageView getIcon() {
		return mIcon;
	}

	public TextView getName() {
		return mName;
	}

	public TextView getSize() {
		return mSize;
	}

	public TextView getDCount() {
		return mDCount;
	}

	/** Child 0: the button image; child 1: its label. */
	public ViewGroup getDownloadView() {
		return mDownloadView;
	}
}
