/*
 * Fills the hero detail screen's header, stat texts, background story and six rating bars from a
 * JSON answer in the message's "result" key. Text fields use optString, so a missing key shows an
 * empty string, or only its "HP:" or "MP:" prefix. Most stat values pass through
 * HeroDetailActivity.stripChineseChars before display.
 */
package com.brivolio.android.dota2vad.hero;

import android.os.Handler;
import android.os.Message;

import com.brivolio.android.dota2vad.R;

import org.json.JSONArray;
import org.json.JSONObject;

class HeroInfoHandler extends Handler {
	final HeroDetailActivity activity;

	HeroInfoHandler(final HeroDetailActivity heroDetailActivity) {
		activity = heroDetailActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Only what == 1 messages are parsed.
		if (msg.what == 1) {
			final String info = msg.getData().getString("result");
			// A failure (a bad JSON, or an attribute entry missing or not a labelled number) is
			// swallowed, so views set before the failing field keep their new values and the rest
			// stay as they were.
			try {
				final JSONObject jobject = new JSONObject(info);
				// Only an exact match of "zhenying" selects the biankuang frame. Any other value,
				// including a missing key, selects biankuang1.
				if (jobject.optString("zhenying").equals("天辉")) {
					activity.titleImage.setBackgroundResource(R.drawable.biankuang);
				} else {
					activity.titleImage.setBackgroundResource(R.drawable.biankuang1);
				}
				// Both fields share one line, joined by a single space.
				activity.positionText.setText(jobject.optString("classify") + " "
						+ jobject.optString("gongjileixing"));
				activity.nameText.setText(jobject.optString("name"));
				activity.hpText.setText("HP:" + jobject.optString("life_price"));
				activity.mpText.setText("MP:" + jobject.optString("mofa"));
				activity.strengthText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("liliang")));
				activity.agilityText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("minjie")));
				activity.intelligenceText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("zhili")));
				activity.attackText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("chushi")));
				activity.armorText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("hujia")));
				activity.attackRangeText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("fanwei")));
				activity.visionText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("shiye")));
				activity.moveSpeedText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("yidong")));
				activity.soloText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("dandao")));
				activity.castPointText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("shifan")));
				activity.attackPointText.setText(HeroDetailActivity
						.stripChineseChars(jobject.optString("qianhou")));
				activity.backgroundText.setText(jobject.optString("hero_background"));

				// Each of the six entries is a label followed by a number. The label is removed,
				// the rest is parsed as a double, multiplied by 10 and truncated: "DPS指数：3.5"
				// becomes 35 on the bar. A missing array or a leftover non-numeric text throws, so
				// the remaining bars keep their old values.
				final JSONArray attributeArray = jobject.optJSONArray("attribute");
				final int damageBarValue = (int) (Double.parseDouble(attributeArray.optString(0)
						.replace("DPS指数：", "")) * 10);
				activity.damageBar.setProgress(damageBarValue);

				final int pushBarValue = (int) (Double.parseDouble(attributeArray.optString(1)
						.replace("Push指数：", "")) * 10);
				activity.pushBar.setProgress(pushBarValue);

				final int gankBarValue = (int) (Double.parseDouble(attributeArray.optString(2)
						.replace("Gank指数：", "")) * 10);
				activity.ganksBar.setProgress(gankBarValue);

				final int supportBarValue = (int) (Double.parseDouble(attributeArray.optString(3)
						.replace("辅助指数：", "")) * 10);
				activity.supportBar.setProgress(supportBarValue);

				final int durabilityValue = (int) (Double.parseDouble(attributeArray.optString(4)
						.replace("肉盾指数：", "")) * 10);
				activity.durabilityBar.setProgress(durabilityValue);

				final int teamfightBarValue = (int) (Double.parseDouble(attributeArray.optString(5)
						.replace("团战指数：", "")) * 10);
				activity.teamfightBar.setProgress(teamfightBarValue);
			} catch (final Exception e) {
			}

		}
		super.handleMessage(msg);
	}
}
