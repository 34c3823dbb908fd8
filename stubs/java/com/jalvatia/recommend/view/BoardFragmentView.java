/* Stand-in for the com.jalvatia ad SDK's BoardFragmentView: a board tab of the recommend store: its apps two to a row (BoardListAdapter) in a paged list. It keeps its own copy of the list it is given, so a page appended to the fragment's list is not appended twice. Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.jalvatia.recommend.widget.BoardListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BoardFragmentView extends FrameLayout {
	private final CustomAppListView mListView;
	private List mList;
	private BoardListAdapter mAdapter;

	public BoardFragmentView(Context context) {
		super(context);
		mListView = new CustomAppListView(context);
		mListView.setCacheColorHint(0);
		mListView.setDividerHeight(0);
		addView(mListView);
	}

	public CustomAppListView getListView() {
		return mListView;
	}

	@SuppressWarnings("unchecked")
	public void init(List list) {
		mList = new ArrayList(list);
		mAdapter = new BoardListAdapter(getContext(), mList);
		mListView.setAdapter(mAdapter);
	}

	/** null until init. */
	public List getList() {
		return mList;
	}

	public void updateView() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
