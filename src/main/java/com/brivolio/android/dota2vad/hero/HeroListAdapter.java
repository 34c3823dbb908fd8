/*
 * Backs the hero grid. Each list row shows up to three heroes taken from the fragment's rows, and
 * each entry supplies an ename for the image URL and the click target, plus a name for the label.
 * Built row views are cached in the fragment's rowMap by position and returned on later calls; the
 * convertView passed in is not reused. Tapping a slot opens that hero's detail screen through
 * HeroOpenListener.
 */
package com.brivolio.android.dota2vad.hero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.dota2vad.R;

class HeroListAdapter extends BaseAdapter {

	final HeroGridFragment fragment;
	
	HeroListAdapter(HeroGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return this.fragment.rows.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the row's data, matching getItemId.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated only once per position. After that the cached view is returned
		// unchanged, so changes to rows only show if rowMap is cleared.
		if (this.fragment.rowMap.get(position) == null) {
			convertView = this.fragment.inflater.inflate(R.layout.hero_list, null);
			// Any failure while filling the first slot is swallowed, and the slot is left as
			// inflated.
			try {
				SmartImageView myImage = (SmartImageView) convertView
						.findViewById(R.id.img1);

				myImage.setImageUrl("http://img.gameportal.example/images/ios/dota2/hero/"
						+ this.fragment.rows.get(position).get(0)
								.get("ename") + "_full_medium.png");
				TextView text = (TextView) convertView
						.findViewById(R.id.heroname1);
				text.setText(this.fragment.rows.get(position)
						.get(0).get("name"));
				convertView.findViewById(R.id.onelay)
						.setOnClickListener(
								new HeroOpenListener(this.fragment, 
										this.fragment.rows.get(
										position).get(0).get("ename")));
			} catch (Exception e) {

			}
			SmartImageView secondImage = null;
			TextView secondText = null;

			// When a row holds fewer than two heroes, get(1) throws and the catch hides the second
			// image and label. The third slot below works the same way with get(2), so a last row
			// holding one hero shows only its first slot.
			try {
				secondImage = (SmartImageView) convertView
						.findViewById(R.id.img2);
				secondText = (TextView) convertView
						.findViewById(R.id.heroname2);
				secondImage.setImageUrl("http://img.gameportal.example/images/ios/dota2/hero/"
						+ this.fragment.rows
								.get(position).get(1).get("ename")
						+ "_full_medium.png");
				secondText.setText(this.fragment.rows.get(position).get(1)
						.get("name"));
				convertView.findViewById(R.id.twolay)
						.setOnClickListener(
								new HeroOpenListener(this.fragment, this.fragment.rows.get(
										position).get(1).get("ename")));
			} catch (Exception e) {
				if (secondText != null) {
					secondText.setVisibility(View.INVISIBLE);
				}
				if (secondImage != null) {
					secondImage.setVisibility(View.INVISIBLE);
				}
			}

			SmartImageView thirdImage = null;
			TextView thirdText = null;

			try {
				thirdImage = (SmartImageView) convertView
						.findViewById(R.id.img3);
				thirdText = (TextView) convertView
						.findViewById(R.id.heroname3);
				thirdImage.setImageUrl("http://img.gameportal.example/images/ios/dota2/hero/"
						+ this.fragment.rows
								.get(position).get(2).get("ename")
						+ "_full_medium.png");
				thirdText.setText(this.fragment.rows.get(position).get(2)
						.get("name"));
				convertView.findViewById(R.id.threelay)
						.setOnClickListener(
								new HeroOpenListener(this.fragment, this.fragment.rows.get(
										position).get(2).get("ename")));
			} catch (Exception e) {
				if (thirdText != null) {
					thirdText.setVisibility(View.INVISIBLE);
				}
				if (thirdImage != null) {
					thirdImage.setVisibility(View.INVISIBLE);
				}
			}
			// Cached even when a slot failed, so this position is never rebuilt.
			this.fragment.rowMap.put(position, convertView);
		}
		return this.fragment.rowMap.get(position);	
	}
}
