/* Stand-in for the com.jalvatia ad SDK (the bottom bar of AppDetailView): the download progress and the download/install/open button. Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvatia.recommend.util.RecommendUtils;

public class AppDetailBottomView extends LinearLayout {
	private final ProgressBar mProgress;
	private final TextView mDownload;

	public AppDetailBottomView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		setOrientation(VERTICAL);
		int padding = (int) (8 * density);
		setPadding(padding, padding, padding, padding);
		setBackgroundColor(Color.WHITE);
		mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		mProgress.setMax(100);
		mProgress.setVisibility(GONE);
		addView(mProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mDownload = new TextView(context);
		mDownload.setText("下载");
		mDownload.setGravity(Gravity.CENTER);
		mDownload.setTextColor(Color.WHITE);
		mDownload.setTextSize(16);
		mDownload.setClickable(true);
		mDownload.setBackgroundDrawable(RecommendUtils.getSelectorDrawable(context, "jalvatia_rec_download.9.png",
				"jalvatia_rec_download_click.9.png"));
		addView(mDownload, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));
	}

	public TextView getDownloadText() {
		return mDownload;
	}

	/** Shows the bar while 0-99 and the percentage on the button. */
	public void updateProgress(int progress) {
		mProgress.setVisibility(progress >= 0 && progress < 100 ? VISIBLE : GONE);
		mProgress.setProgress(progress);
		if (progress >= 0 && progress < 100) {
			mDownload.setText(progress + "%");
		}
	}
}
