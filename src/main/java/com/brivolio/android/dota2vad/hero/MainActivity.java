/*
 * Hosts the hero library screen: a SlidingMenu whose center pane holds the hero grid fragment and
 * whose right pane holds the filter fragment. onCreate inflates both panes and installs the two
 * fragments in one transaction. It then hands the grid a callback that wraps this activity. Page
 * tracking starts in onResume and ends in onPause.
 */
package com.brivolio.android.dota2vad.hero;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.baidu.mobstat.StatService;
import com.brivolio.android.dota2vad.R;

public class MainActivity extends FragmentActivity {
	SlidingMenu slidingMenu;
	HeroFilterFragment rightFragment;
	/**
	 * Static, so other classes can reach the current grid; each onCreate replaces it with a new
	 * fragment.
	 */
	public static HeroGridFragment centerFragment;
	
	private void initViews() {
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		LayoutInflater inflater = getLayoutInflater();
		View rightView = inflater.inflate(R.layout.right_frame, null);
		View centerView = inflater.inflate(R.layout.center_frame, null);
		
		// Both panes must be set before toggle is used, since toggle reads their widths and scroll
		// offsets.
		slidingMenu.setRightView(rightView);
		slidingMenu.setCenterView(centerView);
		
		FragmentTransaction fragmentTransaction = this.getSupportFragmentManager()
		.beginTransaction();
		rightFragment = new HeroFilterFragment();
		fragmentTransaction.replace(R.id.right_frame, rightFragment);

		centerFragment = new HeroGridFragment();
		fragmentTransaction.replace(R.id.center_frame, centerFragment);
		// commit is asynchronous, so the fragments attach after this method returns.
		fragmentTransaction.commit();
	}

	private void setupListeners() {
		// Depends on initViews having assigned centerFragment first, which is why onCreate calls
		// it second.
		centerFragment.setSelectionCallback(new MainActivityHolder(this));
	}

	/**
	 * Reached from the grid's menu button through MenuToggleListener.
	 */
	public void toggleMenu() {
		this.slidingMenu.toggle();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hero_main);
		initViews();
		setupListeners();
	}
	
    @Override
    public void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "英雄库列表页");
	}
    
    @Override
    public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄库列表页");
	}
}
