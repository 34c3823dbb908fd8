/* Stand-in for the com.jalvatia ad SDK's CustomAppListView: the recommend store's paged list; scrolling to its end, or a tap on its footer, asks the listener for the next page. Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class CustomAppListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	public interface OnRefreshListener {
		void onRefresh(int refreshType);
	}

	/** The one kind of refresh here: the next page. */
	public static final int REFRESH_MORE = 1;

	private OnRefreshListener mListener;
	private boolean mRefreshing = false;
	private final TextView mFooter;

	public CustomAppListView(Context context) {
		super(context);
		mFooter = new TextView(context);
		mFooter.setText("加载更多");
		mFooter.setGravity(Gravity.CENTER);
		mFooter.setTextColor(0xFF787878);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		mFooter.setPadding(0, padding, 0, padding);
		mFooter.setOnClickListener(this);
		addFooterView(mFooter, null, false);
		setOnScrollListener(this);
	}

	public void SetOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	public void onRefreshComplete(int refreshType) {
		mRefreshing = false;
		mFooter.setText("加载更多");
	}

	private void refresh() {
		if (!mRefreshing && mListener != null) {
			mRefreshing = true;
			mFooter.setText("正在加载…");
			mListener.onRefresh(REFRESH_MORE);
		}
	}

	@Override
	public void onClick(View v) {
		refresh();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 1 && getLastVisiblePosition() == getCount() - 1) {
			refresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
