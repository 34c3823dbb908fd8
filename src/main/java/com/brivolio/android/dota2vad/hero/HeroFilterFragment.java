/*
 * Builds the hero filter panel. It inflates the layout, keeps references to its list and two text
 * views, and starts a background HttpResponseTask whose reply goes to a FilterDataHandler bound to
 * this fragment. The three static selections below are the values that
 * HeroGridFragment.applyFilters reads when it filters heroes, with "" meaning no choice in that
 * group.
 */
package com.brivolio.android.dota2vad.hero;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;

import java.util.Map;

public class HeroFilterFragment extends Fragment {

	ListView listView;
	LayoutInflater inflater;
	/**
	 * These filter choices are static, so they are shared across instances.
	 * FilterResetClickListener sets all three back to "".
	 */
	public static String selectedAttribute = "";
	public static String selectedAttack = "";
	public static String selectedPosition = "";
	Map filterMap;
	BaseAdapter adapter;
	TextView showAllView;
	TextView commitView;

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// It is inflated without a parent, so the layout params on the layout's root are not
		// applied here. The framework attaches the returned view itself.
		final View rootView = inflater.inflate(R.layout.right, null);
		listView = (ListView) rootView.findViewById(R.id.listView);
		this.inflater = inflater;
		showAllView = (TextView) rootView.findViewById(R.id.hero_show_all);
		commitView = (TextView) rootView
				.findViewById(R.id.hero_show_all_commit);
		// The handler is created on the UI thread, so its results arrive on the main looper.
		// filterMap stays null until they do.
		final Thread thread = new Thread(new HttpResponseTask(
				"http://api.herodb.example/GetGlCardExtendInfoByScren/dota2video",
				new FilterDataHandler(this)));
		// A new request thread starts every time the view is created, so recreating the view
		// fetches the data again.
		thread.start();
		return rootView;
	}
}
