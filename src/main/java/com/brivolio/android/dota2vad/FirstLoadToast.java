/*
 * Posted by SeasonLoader when the cached season list has at most one row, to show a short toast
 * that first-launch data is loading.
 */
package com.brivolio.android.dota2vad;

import android.widget.Toast;

/**
 * 数据加载提示
 *
 */
class FirstLoadToast implements Runnable {

	final SeasonLoader loader;

	FirstLoadToast(SeasonLoader seasonLoader)
	{
		loader = seasonLoader;
	}

	public void run()
	{
		Toast.makeText(loader.activity, "首次启动数据加载中", Toast.LENGTH_SHORT).show();
	}
}
