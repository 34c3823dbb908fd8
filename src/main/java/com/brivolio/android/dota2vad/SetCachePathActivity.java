/*
 * Keeps the current folder in currentPath and shows its sub-folders through entries. refreshList
 * must run again after currentPath changes. savePath writes currentPath back to the "setting"
 * preferences and closes the screen.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browses the folders from the current cache folder ("setting"/"downPath") and saves the chosen
 * one as the new cache folder.
 */
public class SetCachePathActivity extends Activity {
	List entries = new ArrayList();
	String currentPath;
	private ArrayAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_cache_path);
		setTitle(R.string.set_cache_path);
		currentPath = getSharedPreferences("setting", MODE_PRIVATE).getString("downPath", AppUtils.getSdcardPath());
		// An empty stored or default path falls back to the root folder.
		if ("".equals(currentPath)) {
			currentPath = "/";
		}
		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, entries);
		ListView list = (ListView) findViewById(R.id.cache_path_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new CachePathClickListener(this));
		refreshList();
	}

	// 列出当前目录下的文件夹，非根目录时第一行为"上一级"
	void refreshList() {
		entries.clear();
		File dir = new File(currentPath);
		ArrayList names = new ArrayList();
		// listFiles returns null when the folder cannot be listed, which leaves only the parent
		// row.
		File[] fs = dir.listFiles();
		if (fs != null) {
			for (int i = 0; i < fs.length; i++) {
				if (fs[i].isDirectory() && !fs[i].isHidden()) {
					names.add(fs[i].getName());
				}
			}
		}
		// Names sort by plain string order, so "Music" comes before "android".
		Collections.sort(names);
		// When the parent row is present, each folder's entry position is one higher than its
		// index in names.
		if (dir.getParentFile() != null) {
			entries.add("上一级");
		}
		entries.addAll(names);
		((TextView) findViewById(R.id.cache_path_current)).setText(currentPath);
		// The adapter wraps entries itself, so notifying it is enough to redraw the list.
		adapter.notifyDataSetChanged();
	}

	public void savePath(View view) {
		getSharedPreferences("setting", MODE_PRIVATE).edit().putString("downPath", currentPath).commit();
		Toast.makeText(this, getString(R.string.cache_path_saved), Toast.LENGTH_SHORT).show();
		finish();
	}
}
