/*
 * Feeds the offer-wall list from three collections owned by the activity. They are read fresh on
 * every call, so the adapter keeps no copy, and the activity must call notifyDataSetChanged after
 * changing them. getItem maps a flat position onto one of the three collections. getView recycles
 * rows through AdWallViewHolder and fills them differently for SDK ads and for own JSON offers. It
 * also wires the click listeners that pass the row onward.
 */
package com.brivolio.android.dota2vad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.dota2.huodong.os.df.OfferAd;
import com.loopj.android.image.SmartImageView;

import org.json.JSONObject;

/**
 * Offer-wall rows: the own offers (ownOffers) first, then the SDK's type-1 ads (adList) and
 * type-3 ads (openAppAds). An SDK row sends message 1 with its ad, an own row message 6 with its
 * JSON.
 */
class AdWallAdapter extends BaseAdapter {
	final AdWallActivity activity;

	AdWallAdapter(AdWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.ownOffers.length() + activity.adList.size() + activity.openAppAds.size();
	}

	@Override
	public Object getItem(int position) {
		// Example: with 2 own offers and 3 adList ads, position 4 becomes 2 after subtracting, so
		// adList.get(2) is returned. Position 6 becomes 4, which falls past adList, so
		// openAppAds.get(1) is returned.
		int own = activity.ownOffers.length();
		if (position < own) {
			return activity.ownOffers.optJSONObject(position);
		}
		position -= own;
		if (position < activity.adList.size()) {
			return activity.adList.get(position);
		}
		return activity.openAppAds.get(position - activity.adList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdWallViewHolder holder;
		// Only a new row is inflated and searched for its views. A recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_adwall, parent, false);
			holder = new AdWallViewHolder(activity);
			holder.adImage = (SmartImageView) convertView.findViewById(R.id.adImage);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.summary = (TextView) convertView.findViewById(R.id.summary);
			holder.actionText = (TextView) convertView.findViewById(R.id.actionText);
			convertView.setTag(holder);
		} else {
			holder = (AdWallViewHolder) convertView.getTag();
		}
		Object item = getItem(position);
		// Both branches set every view and listener again, because a recycled row may last have
		// shown the other kind of item.
		if (item instanceof OfferAd) {
			OfferAd ad = (OfferAd) item;
			holder.adImage.setImageUrl(ad.getIconUrl());
			holder.title.setText(ad.getAppName());
			holder.summary.setText(ad.getAdText());
			// Type-3 ads open an installed app and give no points.
			holder.icon.setVisibility(ad.getAdType() == 3 ? View.GONE : View.VISIBLE);
			holder.actionText.setText(ad.getAdType() == 3 ? "打开" : "+" + ad.getPoints() + ad.getPointsUnit());
			// Tapping the whole row goes to ItemClickListener, while tapping the action text goes
			// to AdItemClickListener, which sends message 1.
			convertView.setOnClickListener(new ItemClickListener(this, ad));
			holder.actionText.setOnClickListener(new AdItemClickListener(this, ad));
		} else {
			JSONObject offer = (JSONObject) item;
			holder.adImage.setImageUrl(offer.optString("icon"));
			holder.title.setText(offer.optString("name"));
			holder.summary.setText(offer.optString("intro"));
			// The icon is made visible again because a recycled row may come from a type-3 ad that
			// hid it.
			holder.icon.setVisibility(View.VISIBLE);
			holder.actionText.setText("下载");
			// One listener serves both the row and its action text, so either tap has the same
			// effect.
			OfferClickListener listener = new OfferClickListener(this, offer);
			convertView.setOnClickListener(listener);
			holder.actionText.setOnClickListener(listener);
		}
		return convertView;
	}
}
