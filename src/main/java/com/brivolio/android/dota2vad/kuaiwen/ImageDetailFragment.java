/*
 * Shows one zoomable image per pager page, with a spinner until the image loads. newInstance
 * stores the position and detail strings in the arguments, and onCreate reads them back.
 * onCreateView finds the views and onActivityCreated starts the load, so both views exist before
 * loading begins. releaseImage lets the adapter drop the drawable when the page is destroyed.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.view.phoneview.PhotoView;

public class ImageDetailFragment extends Fragment {

	private PhotoView photoView;
	/**
	 * Package-private so HideProgressListener can hide it.
	 */
	ProgressBar progressBar;
	private String[] details;

	private int position;

	public static ImageDetailFragment newInstance(int position, String[] details) {

		ImageDetailFragment f = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putInt("resId", position);
		args.putStringArray("detial", details);
		f.setArguments(args);
		return f;
	}

	public void releaseImage() {
		photoView.setImageDrawable(null);
		photoView = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Element 2 of details is the source passed to loadImage, so the array needs at least
		// three entries.
		photoView.loadImage(details[2], "image", new HideProgressListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments() != null ? getArguments().getInt("resId") : -1;
		details = getArguments().getStringArray("detial");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater
				.inflate(R.layout.image_detail_fragment, container, false);
		photoView = (PhotoView) v.findViewById(R.id.imageView);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		return v;
	}

}
