/*
 * Draws each expert from a String[] row held by the list it was given, and checks the activity's
 * answeredMids for the new-answer mark. answeredMids is read again on every draw, so replacing it
 * and notifying, as ExpertHandler does on message 2, refreshes the marks.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.dota2vad.R;

import java.util.List;

/**
 * The expert rows ({mid, nick_name, img, private_chat_status, description}): avatar, name,
 * online icon, description, and a mark on experts with a new answer.
 */
class ExpertAdapter extends BaseAdapter {
	final ExpertActivity activity;
	private final List experts;

	ExpertAdapter(ExpertActivity activity, List experts) {
		this.activity = activity;
		this.experts = experts;
	}

	@Override
	public int getCount() {
		return experts.size();
	}

	@Override
	public Object getItem(int position) {
		return experts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.expert_item, null);
		}
		String[] expert = (String[]) experts.get(position);
		((SmartImageView) view.findViewById(R.id.chat_nick_img)).setImageUrl(expert[2]);
		((TextView) view.findViewById(R.id.chat_nick_name)).setText(expert[1]);
		((ImageView) view.findViewById(R.id.chat_answer_online))
				.setImageResource("1".equals(expert[3]) ? R.drawable.chat_online : R.drawable.chat_unonline);
		((TextView) view.findViewById(R.id.expert_description)).setText(expert[4]);
		boolean answered = false;
		// A linear scan over the stored mids marks the expert when any entry equals its mid.
		// Visibility is set on both branches, so a recycled row loses an old mark.
		for (String mid : activity.answeredMids) {
			answered |= mid.equals(expert[0]);
		}
		view.findViewById(R.id.expert_new_answer).setVisibility(answered ? View.VISIBLE : View.GONE);
		return view;
	}
}
