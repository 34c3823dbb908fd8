/*
 * Restyles the bottom tab bar when the selected tab changes. It sets the TabHost background by tab
 * parity and highlights the new tab. It then returns the previous tab, still held in currentTab,
 * to its normal look, and only after that stores the new index. Tab 2 is styled through its img
 * ImageView; the others use a tab background and the bar_tip button's drawable.
 */
package com.brivolio.android.dota2vad;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;

class MainTabChangeListener implements android.widget.TabHost.OnTabChangeListener {
	final MainActivity activity;

	MainTabChangeListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void onTabChanged(String tabId) {
		// Tab ids are parsed as integers; a non-numeric id throws NumberFormatException.
		int i = Integer.parseInt(tabId);
		// currentTab holds the previously selected tab; selecting it again does nothing.
		if (i != activity.currentTab) {
			TabHost tHost = activity.getTabHost();
			switch (i) {
			default:
				break;
			case 0:
			case 2:
			case 4:
				tHost.setBackgroundResource(R.drawable.main_bg);
				break;
			case 1:
			case 3:
				tHost.setBackgroundResource(R.drawable.my_bg);
				break;
			}
			// Index 2 stays 0 in both icon arrays because tab 2 never reads them; it takes the
			// ImageView branch.
			int i_normal[] = new int[5];
			i_normal[0] = R.drawable.video;
			i_normal[1] = R.drawable.cache;
			i_normal[3] = R.drawable.chat;
			i_normal[4] = R.drawable.main_tool;
			int i_focus[] = new int[5];
			i_focus[0] = R.drawable.video_focus;
			i_focus[1] = R.drawable.cache_focus;
			i_focus[3] = R.drawable.chat_focus;
			i_focus[4] = R.drawable.main_tool_foucs;
			if (i == 2) {
				ImageView imageview = (ImageView) activity.tabWidget
						.getChildAt(2).findViewById(R.id.img);
				imageview.setImageResource(R.drawable.bottom_bar_focus);
			} else {
				activity.tabWidget.getChildAt(i).setBackgroundResource(
						R.drawable.tab_press);
				Drawable drawable = activity.getResources().getDrawable(
						i_focus[i]);
				ImageButton btn = (ImageButton) activity.tabWidget.getChildAt(
						i).findViewById(R.id.bar_tip);
				// View.setBackground exists from API 16; older devices use setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= 16) {
					btn.setBackground(drawable);
				} else {
					btn.setBackgroundDrawable(drawable);
				}
			}
			// Puts the previous tab back to its normal look.
			if (2 == activity.currentTab) {
				ImageView imageview1 = (ImageView) activity.tabWidget
						.getChildAt(2).findViewById(R.id.img);
				imageview1.setImageResource(R.drawable.bottom_bar);
			} else {
				activity.tabWidget.getChildAt(activity.currentTab)
						.setBackgroundColor(Color.TRANSPARENT);
				Drawable drawable1 = activity.getResources().getDrawable(
						i_normal[activity.currentTab]);
				ImageButton btn = (ImageButton) activity.tabWidget
						.getChildAt(activity.currentTab).findViewById(
								R.id.bar_tip);

				if (Build.VERSION.SDK_INT >= 16) {
					btn.setBackground(drawable1);
				} else {
					btn.setBackgroundDrawable(drawable1);
				}
			}
			if (3 == i) {
				activity.getTabHost().getCurrentView();
				activity.tabWidget.getChildAt(3);
				Boolean redTips = Boolean.valueOf(activity.prefs.getBoolean("chatNotes", false));
				Boolean redTipsExpert = Boolean.valueOf(activity.prefs
						.getBoolean("chatNotes_erpert", false));
			}
			// currentTab is updated last because the restore step above needs the old index. For
			// example, going from tab 1 to tab 3 sets my_bg, gives tab 3 tab_press and chat_focus,
			// makes tab 1 transparent with the cache icon, then stores 3.
			activity.currentTab = i;
		}
	}
}
