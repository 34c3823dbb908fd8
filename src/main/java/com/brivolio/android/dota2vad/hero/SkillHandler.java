package com.brivolio.android.dota2vad.hero;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the skill list from "result" into activity.skillItems and binds it to skillList.
 */
class SkillHandler extends Handler {
	final HeroDetailActivity activity;

	SkillHandler(final HeroDetailActivity heroDetailActivity) {
		activity = heroDetailActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (msg.what == 1) {
			final String info = msg.getData().getString("result");
			JSONArray allSkillArray = null;
			try {
				final JSONObject skillObject = new JSONObject(info);
				allSkillArray = skillObject.optJSONArray("skill");
				// Replaced before parsing. After a failure here (a skill list, entry or detail list
				// that is not an array) it holds the skills read so far, and the adapter is still set.
				activity.skillItems = new ArrayList();
				for (int j = 0; j < allSkillArray.length(); j++) {
					// Each skill entry is an array: name, description, bracketed suffix, mana
					// cost, cooldown, then an array of detail strings.
					final JSONArray item = allSkillArray.optJSONArray(j);
					final SkillInfo skinfo = new SkillInfo();
					skinfo.setName(item.optString(0));
					// For example "A" and "B" give "A(B)".
					skinfo.setDescription(item.optString(1) + "(" + item.optString(2) + ")");
					skinfo.setManaCost(item.optString(3));
					skinfo.setCooldown(item.optString(4));
					final JSONArray detailArray = item.optJSONArray(5);
					final ArrayList details = new ArrayList();
					for (int d = 0; d < detailArray.length(); d++) {
						details.add(detailArray.optString(d));
					}
					skinfo.setDetails(details);
					activity.skillItems.add(skinfo);
				}
			} catch (final Exception e) {
			}
			activity.skillList.setAdapter(new SkillAdapter(this));
			activity.fitListViewHeight(activity.skillList);
		}
		super.handleMessage(msg);
	}
}
