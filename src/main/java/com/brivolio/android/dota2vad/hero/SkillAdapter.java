/*
 * Backs the hero's skill list view with the SkillInfo objects in the activity's skillItems. Each
 * row shows the skill's icon, name, cooldown, mana cost and description, plus one white text line
 * per detail string. The adapter reads the list through its SkillHandler on every call, so it
 * always sees the activity's current skillItems.
 */
package com.brivolio.android.dota2vad.hero;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.dota2vad.R;

class SkillAdapter extends BaseAdapter {
	final SkillHandler handler;

	SkillAdapter(final SkillHandler skillHandler) {
		handler = skillHandler;
	}

	@Override
	public int getCount() {
		// The list is read live. If skillItems is replaced, the next layout pass uses the new
		// size.
		return handler.activity.skillItems.size();
	}

	@Override
	public Object getItem(final int i) {
		// This returns the position itself, not the SkillInfo. Callers read the entry from
		// skillItems.
		return i;
	}

	@Override
	public long getItemId(final int i) {
		return i;
	}

	@Override
	public View getView(final int i, final View view, final ViewGroup parent) {
		// A fresh row is inflated on every call and the recycled view argument is not used, so
		// detail text views are always added to an empty container.
		final View rowView = handler.activity.getLayoutInflater().inflate(R.layout.skill_list, null);
		final SmartImageView icon = (SmartImageView) rowView.findViewById(R.id.title_img);
		// Icon numbers are 1-based: position 0 loads "<heroEnglishName>_skill_1_90.png".
		icon.setImageUrl("http://img.herodb.example/images/ios/dota2/skill/"
				+ handler.activity.heroEnglishName + "_skill_"
				+ (i + 1) + "_90.png");

		final TextView name = (TextView) rowView.findViewById(R.id.title_name);
		name.setText(((SkillInfo) handler.activity.skillItems.get(i)).getName());
		final TextView cooldown = (TextView) rowView.findViewById(R.id.lengque);
		cooldown.setText(((SkillInfo) handler.activity.skillItems.get(i)).getCooldown());
		final TextView manacost = (TextView) rowView.findViewById(R.id.xiaohao);
		manacost.setText(((SkillInfo) handler.activity.skillItems.get(i)).getManaCost());
		final TextView description = (TextView) rowView.findViewById(R.id.des);
		description.setText(((SkillInfo) handler.activity.skillItems.get(i)).getDescription());
		final LinearLayout details = (LinearLayout) rowView.findViewById(R.id.alltext);

		// Adds one TextView per detail string, in list order, under the description.
		for (int d = 0; d < ((SkillInfo) handler.activity.skillItems.get(i)).getDetails().size(); d++) {
			final TextView text = new TextView(handler.activity);
			text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			text.setTextColor(Color.WHITE); // text color
			text.setPadding(6, 5, 0, 0); // left top right bottom
			// Details are stored in a raw list, hence the cast. Each entry is a String from the
			// skill JSON.
			text.setText((CharSequence) ((SkillInfo) handler.activity.skillItems.get(i)).getDetails().get(d));
			details.addView(text);
		}
		return rowView;
	}
}
