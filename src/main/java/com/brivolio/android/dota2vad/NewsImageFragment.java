/*
 * Shows one banner image inside a pager page and opens its article when the image is tapped.
 * newInstance sets the URL, id and comment count directly on fields. onSaveInstanceState and
 * onCreate carry these fields across recreation under fixed keys. onCreateView finds the image
 * view, and onActivityCreated, which runs after it, loads the URL and attaches the click listener.
 */
package com.brivolio.android.dota2vad;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.image.SmartImageView;

import java.net.URLDecoder;

public final class NewsImageFragment extends Fragment {

	SmartImageView image;
	private String url = "207";
	String id="a";
	String commentCount="count";

	/**
	 * The values are stored as fields rather than as fragment arguments, so after recreation they
	 * come back only through the saved-state bundle.
	 */
	public static NewsImageFragment newInstance(String content,String id,String commentCount) {
		NewsImageFragment fragment = new NewsImageFragment();
		fragment.url = content;
		fragment.id=id;
		fragment.commentCount=commentCount;
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The stored URL is percent-decoded before loading, so callers pass it in its encoded
		// form.
		image.setImageUrl(URLDecoder.decode(url));
		image.setOnClickListener(new NewsImageClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the content key is tested, because onSaveInstanceState always writes all three keys
		// together.
		if ((savedInstanceState != null) && savedInstanceState.containsKey("TestFragment:Content")) {
			url = savedInstanceState.getString("TestFragment:Content");
			id = savedInstanceState.getString("TestFragment:Id");
			commentCount = savedInstanceState.getString("TestFragment:CommentCount");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the pager adds the returned view to the container itself.
		View view =  inflater.inflate(R.layout.child_image, container, false);
		image = (SmartImageView)view.findViewById(R.id.child_tab_img);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back in onCreate.
		outState.putString("TestFragment:Content", url);
		outState.putString("TestFragment:Id", id);
		outState.putString("TestFragment:CommentCount", commentCount);
	}
}
