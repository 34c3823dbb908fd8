/*
 * Implemented by the list's owner and called by PullDownListView.
 */
package com.brivolio.android.dota2vad.view;

/** Called when the list is pulled down at its top: load the older page. */
public interface LoadMoreCallback {
	void onLoadMore();
}
