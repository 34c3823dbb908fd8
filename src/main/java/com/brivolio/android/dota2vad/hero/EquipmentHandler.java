/*
 * Builds the equipment tab from a JSON answer delivered in a Message under the "result" key. Each
 * item list in that answer becomes a row of clickable item images in its own layout on the
 * activity. Every image loads from a URL built from the item name and opens a GoodsClickListener
 * for that item. The skill-level list becomes five rows of five cells, each with an icon and its
 * level number. Parsing runs in order, so a failure part way keeps the views already added.
 */
package com.brivolio.android.dota2vad.hero;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.dota2vad.R;

import org.json.JSONArray;
import org.json.JSONObject;

class EquipmentHandler extends Handler {
	/**
	 * Source of the resources, the inflater and the target layouts that every section below fills.
	 */
	final HeroDetailActivity activity;

	EquipmentHandler(final HeroDetailActivity heroDetailActivity) {
		activity = heroDetailActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// Only messages with what == 1 are parsed; any other message goes straight to the
		// superclass.
		if (msg.what == 1) {
			// Both resource strings must hold plain integers. They are parsed outside the try
			// block, so a non-numeric value throws out of handleMessage.
			final int recomSize = Integer.parseInt(activity.getResources().getString(R.string.recom));
			final int paddingSize = Integer.parseInt(activity.getResources().getString(R.string.pading));
			final String info = msg.getData().getString("result");

			try {
				final JSONObject equipment = new JSONObject(info);
				final JSONArray allRecommend = equipment.optJSONArray("recommend");
				// Exactly six tiles are added, whatever the array length. With four entries, tiles
				// 0 to 3 get an image and a click target, and tiles 4 and 5 stay blank with the
				// white background. A missing "recommend" key leaves allRecommend null, and the
				// exception ends all parsing in the catch.
				for (int i = 0; i < 6; i++) {
					final SmartImageView imageView = new SmartImageView(activity);
					final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(recomSize, recomSize);
					params.setMargins(paddingSize, paddingSize, paddingSize, paddingSize);
					imageView.setLayoutParams(params);
					imageView.setBackgroundResource(R.drawable.whitebk);
					// Index 1 of each entry holds the item name. Lowercased, it is both the key
					// passed to the detail screen and the image file name: an entry ["x","Blink"]
					// gives "blink" and ".../goods/blink.png".
					if (allRecommend.optJSONArray(i) != null) {
						imageView.setOnClickListener(new GoodsClickListener(activity, allRecommend
								.getJSONArray(i).optString(1).toLowerCase()));
						imageView.setImageUrl(
								"http://img.herodb.example/images/ios/dota2/goods/"
										+ allRecommend.getJSONArray(i).optString(1).toLowerCase() + ".png");
					}
					activity.recommendLayout.addView(imageView);
				}

				// The build, stage, core and optional sections share one pattern: one tile per
				// array entry, added to that section's layout. A missing key makes the array null,
				// and the exception in the catch stops parsing from that section on.
				final JSONArray allBuild = equipment.optJSONArray("build");
				for (int i = 0; i < allBuild.length(); i++) {
					final SmartImageView imageView = new SmartImageView(activity);
					// The size is set first as plain ViewGroup params and then copied into
					// LinearLayout params, because only the latter carry margins.
					imageView.setLayoutParams(new ViewGroup.LayoutParams(recomSize, recomSize));
					final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							imageView.getLayoutParams());
					params.setMargins(paddingSize, paddingSize, paddingSize, paddingSize);
					imageView.setLayoutParams(params);
					imageView.setBackgroundResource(R.drawable.whitebk);
					// getJSONArray throws for an entry that is not an array instead of returning
					// null, so such an entry also ends parsing through the catch.
					if (allBuild.getJSONArray(i) != null) {
						imageView.setOnClickListener(new GoodsClickListener(activity, allBuild.getJSONArray(i)
								.optString(1).toLowerCase()));
						imageView.setImageUrl("http://img.herodb.example/images/ios/dota2/goods/"
								+ allBuild.getJSONArray(i).optString(1).toLowerCase() + ".png");
					}
					activity.initialItemsLayout.addView(imageView);
				}

				final JSONArray allStage = equipment.optJSONArray("stage_equipment");
				for (int i = 0; i < allStage.length(); i++) {
					final SmartImageView imageView = new SmartImageView(activity);
					imageView.setLayoutParams(new ViewGroup.LayoutParams(recomSize, recomSize));
					final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							imageView.getLayoutParams());
					params.setMargins(paddingSize, paddingSize, paddingSize, paddingSize);
					imageView.setLayoutParams(params);
					imageView.setBackgroundResource(R.drawable.whitebk);

					if (allStage.getJSONArray(i) != null) {
						imageView.setOnClickListener(new GoodsClickListener(activity, allStage.getJSONArray(i)
								.optString(1).toLowerCase()));
						imageView.setImageUrl("http://img.herodb.example/images/ios/dota2/goods/"
								+ allStage.getJSONArray(i).optString(1).toLowerCase() + ".png");
					}
					activity.earlyItemsLayout.addView(imageView);
				}

				final JSONArray allCore = equipment.optJSONArray("core_equipment");
				for (int i = 0; i < allCore.length(); i++) {
					final SmartImageView imageView = new SmartImageView(activity);
					imageView.setLayoutParams(new ViewGroup.LayoutParams(recomSize, recomSize));
					final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							imageView.getLayoutParams());
					params.setMargins(paddingSize, paddingSize, paddingSize, paddingSize);
					imageView.setLayoutParams(params);
					imageView.setBackgroundResource(R.drawable.whitebk);
					if (allCore.getJSONArray(i) != null) {
						imageView.setOnClickListener(new GoodsClickListener(activity, allCore.getJSONArray(i)
								.optString(1).toLowerCase()));
						imageView.setImageUrl("http://img.herodb.example/images/ios/dota2/goods/"
								+ allCore.getJSONArray(i).optString(1).toLowerCase() + ".png");
					}
					activity.coreItemsLayout.addView(imageView);
				}

				final JSONArray alloption = equipment.optJSONArray("optional_equipment");
				for (int i = 0; i < alloption.length(); i++) {
					final SmartImageView imageView = new SmartImageView(activity);
					imageView.setLayoutParams(new ViewGroup.LayoutParams(recomSize, recomSize));
					final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							imageView.getLayoutParams());
					params.setMargins(paddingSize, paddingSize, paddingSize, paddingSize);
					imageView.setLayoutParams(params);
					imageView.setBackgroundResource(R.drawable.whitebk);
					if (alloption.getJSONArray(i) != null) {
						imageView.setOnClickListener(new GoodsClickListener(activity, alloption.getJSONArray(i)
								.optString(1).toLowerCase()));
						imageView.setImageUrl("http://img.herodb.example/images/ios/dota2/goods/"
								+ alloption.getJSONArray(i).optString(1).toLowerCase() + ".png");
					}
					activity.optionalItemsLayout.addView(imageView);
				}

				// Holds the row currently being filled. It is replaced every fifth level.
				LinearLayout linearLayout = null;
				final JSONObject extraRecommend = equipment.optJSONObject("recommend_add");
				// 25 skill levels, five per row
				for (int i = 1; i <= 25; i++) {
					// A new horizontal row starts at levels 1, 6, 11, 16 and 21.
					if (i % 5 == 1) {
						linearLayout = new LinearLayout(activity);
						linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					}

					final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					// The cell is inflated with no parent, so its layout params are set below.
					// Weight 1 makes the five cells share the row width equally.
					final View view = activity.getLayoutInflater().inflate(R.layout.addrecom, null);
					params.weight = 1;
					params.setMargins(2, 2, 2, 2);
					view.setLayoutParams(params);
					final SmartImageView skillIcon = (SmartImageView) view.findViewById(R.id.imgitem);
					// Levels are looked up by the keys "1" to "25". A value of 0 (also used when
					// the key is missing) or 5 shows the default icon. Any other value picks the
					// hero's skill image by number: level "7" with value 2 loads
					// "<heroEnglishName>_skill_2_90.png".
					if (extraRecommend.optInt(String.valueOf(i), 0) != 0
							&& extraRecommend.optInt(String.valueOf(i), 0) != 5) {
						skillIcon.setImageUrl("http://img.herodb.example/images/ios/dota2/skill/"
								+ activity.heroEnglishName
								+ "_skill_"
								+ extraRecommend.optInt(String.valueOf(i)) + "_90.png");
					} else {
						skillIcon.setImageResource(R.drawable.jineng);
					}
					final TextView tv = (TextView) view.findViewById(R.id.dengji);
					tv.setText(String.valueOf(i));
					linearLayout.addView(view);
					// A row is attached after its fifth cell (levels 5, 10, 15, 20, 25), giving
					// five rows. If "recommend_add" is missing, the exception at level 1 leaves
					// the first row unattached.
					if (i % 5 == 0 || i == 25) {
						activity.recommendPriceLayout.addView(linearLayout);
					}
				}
			} catch (final Exception e) {
				// Only the stack trace is printed. Tiles and rows already added stay on screen.
				e.printStackTrace();
			}
		}
		super.handleMessage(msg);
	}
}
