/*
 * Turns the filter options answer, a JSON string in the message's "result" key, into the
 * fragment's filterMap. The map holds three string lists under "sx", "gj" and "dw". It then wires
 * the reset and commit buttons to click and touch listeners that share this handler. Only when the
 * map was built is a FilterListAdapter created and bound to the fragment's list view. On any
 * parsing failure the map is null, a toast is shown, and the list keeps whatever adapter it had.
 */
package com.brivolio.android.dota2vad.hero;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class FilterDataHandler extends Handler {
	final HeroFilterFragment fragment;

	FilterDataHandler(final HeroFilterFragment theFragment) {
		fragment = theFragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Only what == 1 messages are handled; the superclass call below runs for every message.
		if (msg.what == 1) {
			final String info = msg.getData().getString("result");
			try {
				final JSONObject object = new JSONObject(info);
				// A missing "screen" object gives null, and the exception is then handled like bad
				// JSON.
				final JSONObject screenObject = object.optJSONObject("screen");
				// Created before parsing. If parsing stops partway, the catch drops the map, as the
				// menu rows read every list.
				fragment.filterMap = new HashMap();

				// The source keys "shuxing", "gongji" and "dingwen" are stored under the short
				// keys "sx", "gj" and "dw". The menu rows look the lists up by these short keys.
				final JSONArray shuxingArray = screenObject
						.optJSONArray("shuxing");
				final ArrayList shuxingList = new ArrayList();
				for (int i = 0; i < shuxingArray.length(); i++) {
					shuxingList.add(shuxingArray.optString(i));
				}
				fragment.filterMap.put("sx", shuxingList);
				final JSONArray gongjiArray = screenObject
						.optJSONArray("gongji");
				final ArrayList gongjiList = new ArrayList();
				for (int i = 0; i < gongjiArray.length(); i++) {
					gongjiList.add(gongjiArray.optString(i));
				}
				fragment.filterMap.put("gj", gongjiList);
				final JSONArray dingweiArray = screenObject
						.optJSONArray("dingwen");
				final ArrayList dingweiList = new ArrayList();
				for (int i = 0; i < dingweiArray.length(); i++) {
					dingweiList.add(dingweiArray.optString(i));
				}
				fragment.filterMap.put("dw", dingweiList);
			} catch (final Exception e) {
				// A null map is the signal checked below, so no adapter is built from partial
				// lists.
				fragment.filterMap = null;
				Toast.makeText(fragment.listView.getContext(), "未获得到数据", Toast.LENGTH_SHORT).show();
			}
			// The buttons are wired even after a failure, so reset and commit still apply the
			// filters and toggle the menu.
			fragment.showAllView.setOnClickListener(new FilterResetClickListener(this));
			fragment.commitView.setOnClickListener(new FilterCommitClickListener(this));
			fragment.showAllView.setOnTouchListener(new FilterResetTouchListener(this));
			fragment.commitView.setOnTouchListener(new FilterCommitTouchListener(this));
			// 如果存在数据可供过滤的话
			if (fragment.filterMap != null && fragment.filterMap.size() > 0) {
				fragment.adapter = new FilterListAdapter(this);
				fragment.listView.setAdapter(fragment.adapter);
			}
		}
		super.handleMessage(msg);
	}
}
