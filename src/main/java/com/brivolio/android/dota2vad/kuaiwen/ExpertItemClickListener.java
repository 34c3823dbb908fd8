/*
 * Handles a tap on an expert row by removing its mid from the "#"-joined preference of marked
 * mids, then opening AnswerActivity with extra "mid".
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * An expert tap: its new-answer mark is cleared and its profile opens (from where the user can
 * chat with the expert).
 */
class ExpertItemClickListener implements AdapterView.OnItemClickListener {
	final ExpertActivity activity;

	ExpertItemClickListener(ExpertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String mid = ((String[]) activity.expertList.get(position))[0];
		SharedPreferences prefs = activity.getSharedPreferences("chat", Context.MODE_PRIVATE);
		// The leading "#" lets the first mid match the "#mid#" pattern too. For example, "a#b#"
		// becomes "#a#b#", removing b gives "#a#", and substring(1) stores "a#".
		String mids = ("#" + prefs.getString("has_new_expert_answer", "")).replace("#" + mid + "#", "#");
		prefs.edit().putString("has_new_expert_answer", mids.substring(1)).commit();
		Intent intent = new Intent(activity, AnswerActivity.class);
		intent.putExtra("mid", mid);
		activity.startActivity(intent);
	}
}
