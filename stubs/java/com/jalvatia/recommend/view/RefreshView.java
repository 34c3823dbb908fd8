/* Stand-in for the com.jalvatia ad SDK's RefreshView: the recommend store's "load failed, tap to retry" view; a tap hides it and asks its listener to load again. Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class RefreshView extends TextView implements View.OnClickListener {

	public interface RefreshDataListener {
		void refreshData();
	}

	private RefreshDataListener mListener;

	public RefreshView(Context context) {
		super(context);
		setText("加载失败，点击重试");
		setTextSize(16);
		setTextColor(0xFF787878);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFF5F5F5);
		setVisibility(GONE);
		setOnClickListener(this);
	}

	public void setRefreshDataListener(RefreshDataListener listener) {
		mListener = listener;
	}

	public void updateVisibility(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}

	@Override
	public void onClick(View v) {
		updateVisibility(false);
		if (mListener != null) {
			mListener.refreshData();
		}
	}
}
