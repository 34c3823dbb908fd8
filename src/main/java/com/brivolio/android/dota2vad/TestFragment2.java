/*
 * News list with a banner ViewPager and page indicator as its header. onCreate builds the adapters
 * and the header and footer views once; onActivityCreated attaches them to each new list view, and
 * onDestroyView detaches them. loadNews fetches a page on a NewsLoadTask thread, or sends message
 * 4 to NewsListHandler when there is no network. Becoming visible reloads the current page, and
 * becoming hidden empties newsData and bannerData. categoryId survives through the saved instance
 * state.
 */
package com.brivolio.android.dota2vad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TestFragment2 extends ListFragment {

	ListView newsList;
	ViewPager bannerPager;
	NewsListAdapter newsAdapter;
	NewsPagerAdapter bannerAdapter;
	View loadTipView;
	View footerView;
	private View headerView;

	/**
	 * Page number handed to loadNews; any value below 2 counts as a first load.
	 */
	int page = 1;
	int pageSize = 10;
	boolean hasMore = true;

	List<Map<String, String>> newsData = new ArrayList<Map<String, String>>();
	List bannerData = new ArrayList();
	/**
	 * Number of summary characters. onCreate replaces it according to screen width: 540 px wide
	 * gives 28, 480 px gives 21, and 640 px or more gives 0.
	 */
	int summaryLength = 23;

	String categoryId = "104";

	Handler handler = new NewsListHandler(this);


	void loadNews(int page){

		// Only a first-page load swaps the list for the loading tip; later pages keep the list on
		// screen. Both views are still null before onCreateView, so the call from onCreate skips
		// this step.
		if(loadTipView != null && newsList != null && page < 2){
			loadTipView.setVisibility(View.VISIBLE);
			newsList.setVisibility(View.GONE);
		}

		if(AppUtils.getNetworkType(getActivity()) != 0){
			new Thread(new NewsLoadTask(this, page)).start();
		}else{
			handler.sendEmptyMessage(4);
		}

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The header sits at position 0, so the newsData index is position - 1; the header and
		// positions past the data, such as the footer, are ignored.
		if(position >= 1 && position - 1 < newsData.size()){
			Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
			// The stored id must be a numeric string; anything else makes parseInt throw.
			intent.putExtra("id", Integer.parseInt((String)((Map)newsData.get(position - 1)).get("id")));
			intent.putExtra("title", (String)((Map)newsData.get(position - 1)).get("title"));
			intent.putExtra("comment_count", (String)((Map)(newsData.get(position - 1))).get("comment_count"));
			startActivity(intent);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		newsList = getListView();
		// Older ListView versions need headers added before the adapter is set, so the header goes
		// in only while no adapter is attached.
		if(getListView().getAdapter() == null){
			getListView().addHeaderView(headerView);
			bannerPager.setAdapter(bannerAdapter);

			CirclePageIndicator indicator = (CirclePageIndicator)headerView.findViewById(R.id.indicator);
			indicator.setViewPager(bannerPager);
		}
		// Adding the footer before setListAdapter and removing it afterward makes the list wrap
		// its adapter for headers and footers. This lets the footer be added again later on older
		// platforms.
		newsList.addFooterView(footerView);
		footerView.setClickable(false);
		setListAdapter(newsAdapter);
		newsList.removeFooterView(footerView);
		newsList.setOnScrollListener(new NewsScrollListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loadNews(page);

		newsAdapter = new NewsListAdapter(this);
		bannerAdapter = new NewsPagerAdapter(getFragmentManager(), bannerData);

		if (savedInstanceState != null && savedInstanceState.containsKey("TestFragment:Content")) {
			categoryId = savedInstanceState.getString("TestFragment:Content");
		}

		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.simple_circles, null);
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer, null);
		bannerPager = (ViewPager)headerView.findViewById(R.id.pager);
		bannerPager.setOffscreenPageLimit(0);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		if(dm.widthPixels >= 640){
			summaryLength = 0;
		}else if(dm.widthPixels > 480){
			summaryLength = 28;
		}else{
			summaryLength = 21;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.child_content, container, false);
		loadTipView = view.findViewById(R.id.load_tip_layout);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Detaches the adapters from views being torn down. headerView and bannerPager come from
		// onCreate and outlive this view. The banner's adapter runs fragment transactions: a
		// fragment from a layout goes with its activity, whose manager removes the banner pages
		// itself, and a transaction there would run this teardown a second time.
		setListAdapter(null);
		if (!isInLayout()) {
			bannerPager.setAdapter(null);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate reads back.
		outState.putString("TestFragment:Content", categoryId);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser){
			loadNews(page);
		}else{
			//不可见时清空数据
			bannerData.clear();
			newsData.clear();
		}
	}

}
