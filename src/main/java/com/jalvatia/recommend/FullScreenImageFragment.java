/*
 * Shows one image from a url across the full screen, using Volley's NetworkImageView with a
 * bundled default drawable until the image arrives. The url comes from the constructor, or, after
 * recreation through the empty constructor, from the saved state bundle.
 */
package com.jalvatia.recommend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.util.VolleyRequestQueue;
import com.jalvatia.util.PBLog;

@SuppressLint("ValidFragment")
public class FullScreenImageFragment extends Fragment {

	private String mUrl = null;
	private NetworkImageView mImage = null;
	public FullScreenImageFragment(){

	}

	public FullScreenImageFragment(String url){
		mUrl = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PBLog.i("onCreateView");
		RelativeLayout relativeLayout = new RelativeLayout(getActivity());
		relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		mImage = new NetworkImageView(getActivity());
		android.widget.RelativeLayout.LayoutParams imageParams = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mImage.setLayoutParams(imageParams);
		mImage.setImageDrawable(RecommendUtils.getDrawable(getActivity(), "jalvatia_rec_detail_default.png"));
		// Restores the url when the empty constructor was used; with no url at all the default
		// image stays.
		if (mUrl == null && savedInstanceState != null) {
			mUrl = savedInstanceState.getString("url");
		}
		if(mUrl != null){
			mImage.setImageUrl(mUrl, VolleyRequestQueue.getImageLoader(getActivity()));
		}

		relativeLayout.addView(mImage);
		return relativeLayout;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the view reference once the view hierarchy is destroyed.
		mImage = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		PBLog.i("onSaveInstanceState");
		// Nothing is saved without a url, so a recreated fragment then shows only the default
		// image.
		if(mUrl != null){
			outState.putString("url", mUrl);
		}
		super.onSaveInstanceState(outState);
	}
}
