/*
 * Lists live channels. loadList checks the network and starts a LiveFetchTask on its own thread.
 * setupListView fills the ListView from the static list through a LiveListAdapter and a click
 * listener. The refresh icon spins and calls loadList again with refreshing set. Page start and
 * end are reported to StatService.
 */
package com.brivolio.android.dota2vad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 直播列表页
 */
public class LiveActivity extends Activity {
	/** The live channels, shared with the live player's side list. */
	static ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * Created along with the activity on the main thread, so anything posted to it runs on the UI
	 * thread.
	 */
	Handler handler = new Handler();
	/**
	 * Set in onCreate to screen width × 9 / 16 with integer division; for example, 1080 px wide
	 * gives 607.
	 */
	int imageHeight;
	/** Set by a refresh, so the refresh icon stops spinning when the list comes. */
	boolean refreshing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live);
		// Channel pictures keep a 16:9 shape across the screen.
		imageHeight = getResources().getDisplayMetrics().widthPixels * 9 / 16;
		loadList();
	}

	final void loadList() {
		// Network type 0 hides the spinner and starts no fetch, so the list keeps whatever it held
		// before.
		if (AppUtils.getNetworkType(this) == 0) {
			Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
			findViewById(R.id.progress).setVisibility(View.GONE);
			return;
		}
		// The fetch gets its own thread so the network call stays off the main thread.
		new Thread(new LiveFetchTask(this)).start();
	}

	/**
	 * Shows the fetched channels; a tap plays one.
	 */
	void setupListView() {
		findViewById(R.id.progress).setVisibility(View.GONE);
		ListView listView = (ListView) findViewById(R.id.list);
		// A new adapter is set each time, so a refresh replaces the old adapter instead of
		// notifying it.
		listView.setAdapter(new LiveListAdapter(this));
		listView.setOnItemClickListener(new LiveItemClickListener(this));
	}

	/**
	 * The refresh icon ("fresh") spins and the list is fetched again.
	 */
	public void eventListen(View v) {
		if (v.getId() == R.id.fresh) {
			Animation refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
			refreshAnimation.setInterpolator(new LinearInterpolator());
			v.startAnimation(refreshAnimation);
			refreshing = true;
			loadList();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Uses the same page name as onPageStart in onResume, so StatService can pair the two
		// calls.
		StatService.onPageEnd(this, "直播");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "直播");
	}
}
