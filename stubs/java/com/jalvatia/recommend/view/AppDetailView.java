/* Stand-in for the com.jalvatia ad SDK's AppDetailView: an app's detail page: icon, name, version, size, downloads, likes, its screenshots (a tap opens them full screen) and description, over the bottom bar with the download button. Not the vendor's code. */
package com.jalvatia.recommend.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvatia.recommend.RecommendAppDetailFullScreenImage;
import com.jalvatia.recommend.gsonobjects.RecommendAppDetail;
import com.jalvatia.recommend.gsonobjects.RecommendAppItem;
import com.jalvatia.recommend.util.RecommendDownloadViewUtil;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.util.VolleyRequestQueue;
import com.jalvatia.v4.image.NetworkImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailView extends LinearLayout {
	private final ScrollView mContent;
	private final NetworkImageView mIcon;
	private final TextView mName;
	private final TextView mInfo;
	private final TextView mPraise;
	private final LinearLayout mThumbs;
	private final TextView mIntro;
	private final AppDetailBottomView mBottomView;
	private final float mDensity;

	public AppDetailView(Context context) {
		super(context);
		mDensity = context.getResources().getDisplayMetrics().density;
		setOrientation(VERTICAL);
		setBackgroundColor(0xFFF5F5F5);
		int padding = (int) (8 * mDensity);

		LinearLayout body = new LinearLayout(context);
		body.setOrientation(VERTICAL);
		body.setPadding(padding, padding, padding, padding);
		LinearLayout head = new LinearLayout(context);
		mIcon = new NetworkImageView(context);
		mIcon.setDefaultImageDrawable(RecommendUtils.getDrawable(context, "jalvatia_rec_icon_default.png"));
		head.addView(mIcon, new LayoutParams((int) (64 * mDensity), (int) (64 * mDensity)));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		texts.setPadding(padding, 0, 0, 0);
		mName = text(context, 18, 0xFF3C3C3C);
		texts.addView(mName);
		mInfo = text(context, 12, 0xFFA3A3A3);
		texts.addView(mInfo);
		mPraise = text(context, 12, 0xFFA3A3A3);
		texts.addView(mPraise);
		head.addView(texts);
		body.addView(head);
		HorizontalScrollView thumbsScroll = new HorizontalScrollView(context);
		mThumbs = new LinearLayout(context);
		thumbsScroll.addView(mThumbs);
		body.addView(thumbsScroll);
		mIntro = text(context, 14, 0xFF787878);
		mIntro.setLineSpacing(3, 1.0f);
		body.addView(mIntro);
		mContent = new ScrollView(context);
		mContent.addView(body);
		addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		mBottomView = new AppDetailBottomView(context);
		addView(mBottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView text(Context context, int size, int color) {
		TextView text = new TextView(context);
		text.setTextSize(size);
		text.setTextColor(color);
		return text;
	}

	public AppDetailBottomView getBottomView() {
		return mBottomView;
	}

	public void updateVisibility(boolean visible) {
		mContent.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	public void updateDetailContent(RecommendAppDetail detail) {
		final Context context = getContext();
		updateVisibility(true);
		mIcon.setImageUrl(detail.getIcon(), VolleyRequestQueue.getImageLoader(context));
		mName.setText(detail.getName());
		mInfo.setText("版本 " + detail.getVer() + " | " + RecommendUtils.getAppSize(detail.getSize()) + " | "
				+ detail.getNum() + "次下载");
		mPraise.setText("好评 " + detail.getPraise() + "  差评 " + detail.getUnpraise());
		mIntro.setText(detail.getIntro());
		mThumbs.removeAllViews();
		final String[] thumbs = detail.getThumbs();
		for (int i = 0; thumbs != null && i < thumbs.length; i++) {
			NetworkImageView thumb = new NetworkImageView(context);
			thumb.setDefaultImageDrawable(RecommendUtils.getDrawable(context, "jalvatia_rec_detail_default.png"));
			thumb.setImageUrl(thumbs[i], VolleyRequestQueue.getImageLoader(context));
			thumb.setClickable(true);
			final int seq = i;
			thumb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, RecommendAppDetailFullScreenImage.class);
					intent.putExtra("url", thumbs);
					intent.putExtra("seq", seq);
					context.startActivity(intent);
				}
			});
			LayoutParams params = new LayoutParams((int) (120 * mDensity), (int) (200 * mDensity));
			params.setMargins(0, (int) (8 * mDensity), (int) (8 * mDensity), (int) (8 * mDensity));
			mThumbs.addView(thumb, params);
		}
		final RecommendAppItem item = toItem(detail);
		final TextView download = mBottomView.getDownloadText();
		download.setTag(detail.getPackname());
		RecommendDownloadViewUtil.initdownloadText(context, RecommendUtils.getStartIntent(context, detail.getPackname()),
				download, detail.getDownurl());
		download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RecommendDownloadViewUtil.processClickEvent(context, item, download, v);
			}
		});
	}

	/** The detail's app as the list entry that the download button works with. */
	private static RecommendAppItem toItem(RecommendAppDetail detail) {
		try {
			return new RecommendAppItem(new JSONObject().put("appid", detail.getAppid())
					.put("campaignid", detail.getCampaignid()).put("adgroupid", detail.getAdgroupid())
					.put("stuffid", detail.getStuffid()).put("adowner", detail.getAdowner())
					.put("downurl", detail.getDownurl()).put("name", detail.getName())
					.put("packname", detail.getPackname()).put("version_code", detail.getVersionCode()));
		} catch (JSONException e) {
			return new RecommendAppItem();
		}
	}
}
