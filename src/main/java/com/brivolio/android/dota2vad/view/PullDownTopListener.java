/*
 * Asked by PullDownListView only after a long enough downward move, and not again in that gesture
 * once a load has fired.
 */
package com.brivolio.android.dota2vad.view;

/** Tells the pull-down view whether its list shows its first row at the top. */
public interface PullDownTopListener {
	boolean isListAtTop();
}
