/*
 * Runs keyword searches. onCreate shows past keywords from the "setting" preferences and searches
 * at once if the intent carries a keyword. performSearch starts SearchTask on a new thread, and
 * showSearchResults then switches the list to searchResults. keyword, searchResults and handler
 * are plain fields so the helpers, each given this activity, can reach them.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索页
 *
 * The list shows the search history until a search runs, then its results. An intent extra "key"
 * searches at once.
 */
public class SearchActivity extends Activity {
	/**
	 * Set only from the input box, with any surrounding spaces kept, just before a search starts.
	 */
	String keyword = "";
	List historyList = new ArrayList();
	/**
	 * Rows for the SimpleAdapter, read through the keys "name" and "season_name".
	 */
	List<HashMap<String, Object>> searchResults = new ArrayList<HashMap<String, Object>>();
	Handler handler = new SearchResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		EditText input = (EditText) findViewById(R.id.search_con);
		input.setOnEditorActionListener(new SearchEditorActionListener(this));

		// History keeps each keyword once, the latest first.
		String history = getSharedPreferences("setting", Context.MODE_PRIVATE).getString("search_list", "");
		// Splits on the literal "^!", with the caret escaped because split takes a regex. Example:
		// a stored "a^!b^!a" gives [a, b], since each word moves to the front and the repeated a
		// is handled last.
		for (String word : history.split("\\^!")) {
			if (!"".equals(word.trim())) {
				historyList.remove(word);
				historyList.add(0, word);
			}
		}
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, historyList));
		list.setOnItemClickListener(new SearchHistoryClickListener(this));

		// Without a non-blank "key" extra, the screen just waits for input.
		String key = getIntent().getStringExtra("key");
		if (key != null && !"".equals(key.trim())) {
			input.setText(key);
			performSearch();
		}
	}

	/**
	 * Searches the typed keyword on its own thread; a blank box does nothing.
	 */
	void performSearch() {
		EditText input = (EditText) findViewById(R.id.search_con);
		if ("".equals(input.getText().toString().trim())) {
			return;
		}
		// The blank check trims the text, but keyword keeps it exactly as typed.
		keyword = input.getText().toString();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		findViewById(R.id.list).setVisibility(View.GONE);
		findViewById(R.id.search_no_result).setVisibility(View.GONE);
		findViewById(R.id.search_util).setVisibility(View.VISIBLE);
		new Thread(new SearchTask(this)).start();
	}

	/**
	 * Puts the results in the list: the video name over its season; a tap offers the ways to play.
	 */
	void showSearchResults() {
		// This changes views, so it must be called on the UI thread and not from SearchTask's
		// thread.
		findViewById(R.id.search_util).setVisibility(View.GONE);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new SimpleAdapter(this, searchResults, android.R.layout.simple_list_item_2,
				new String[] { "name", "season_name" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		list.setOnItemClickListener(new SearchResultClickListener(this));
		list.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "搜索");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "搜索");
	}
}
