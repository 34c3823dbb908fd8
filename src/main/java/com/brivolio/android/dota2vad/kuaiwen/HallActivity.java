/*
 * Switches between the tab pager and one paged question list: setupCategoryList and closeSearch
 * toggle the views and pagerState, and page numbers the next request. A category page loads
 * through loadQaList and a search through searchQuestions, each answered by its own handler class.
 * The HallRefreshListener set for each list is given the category id, or null for a search. All
 * results land in items, which questionAdapter draws.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.AppConfig;
import com.brivolio.android.dota2vad.utils.SignUtil;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The question hall: four tabs (three question lists and the category grid), a search box, and,
 * opened for a category (extras "from_special" 1 and "class" {id, name, num}), that category's
 * questions. A search or a category shows its pages in refreshList (pull up for the next page)
 * in place of the tabs (pagerState 1).
 */
public class HallActivity extends FragmentActivity {
	/**
	 * Rows of the list in refreshList, shared by reference with questionAdapter; closeSearch
	 * clears it when returning to the tabs.
	 */
	List<Object[]> items = new ArrayList<Object[]>();
	Handler handler = new HallHandler(this);
	/**
	 * The page number put in the next request; setupCategoryList resets it to 1.
	 */
	int page = 1;
	/**
	 * 0 while the tabs show, 1 while refreshList replaces them.
	 */
	int pagerState;
	EditText searchInput;
	View searchCancel;
	View textCancel;
	View loadTipLayout;
	PullToRefreshListView refreshList;
	HallQuestionAdapter questionAdapter;
	String[] tabTitles = { "待回答", "待编辑", "推荐", "专题" };
	private View tabsLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hall);
		searchInput = (EditText) findViewById(R.id.hall_search_input);
		searchCancel = findViewById(R.id.hall_search_cancel);
		textCancel = findViewById(R.id.hall_text_cancel);
		loadTipLayout = findViewById(R.id.load_tip_layout);
		refreshList = (PullToRefreshListView) findViewById(R.id.hall_refresh_list);
		// hidden here, not in the layout, whose visibility would also reach the inner list
		refreshList.setVisibility(View.GONE);
		tabsLayout = findViewById(R.id.hall_tabs);
		questionAdapter = new HallQuestionAdapter(items, this, 3);
		refreshList.getRefreshableView().setAdapter(questionAdapter);
		// Only pull-from-end is enabled, so the list pages forward and never refreshes from the
		// top.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshList.setOnItemClickListener(new HallItemClickListener(this));
		searchInput.setOnEditorActionListener(new SearchActionListener(this));
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		HallCancelClickListener cancel = new HallCancelClickListener(this);
		searchCancel.setOnClickListener(cancel);
		textCancel.setOnClickListener(cancel);
		findViewById(R.id.hall_back).setOnClickListener(new HallBackClickListener(this));
		ViewPager pager = (ViewPager) findViewById(R.id.hall_pager);
		pager.setAdapter(new HallPagerAdapter(this, getSupportFragmentManager()));
		((TitlePageIndicator) findViewById(R.id.hall_indicator)).setViewPager(pager);
		// A category opened from elsewhere skips the tabs at once; category[0] is used as its id
		// and category[1] as its title, both turned into strings.
		if (getIntent().getIntExtra("from_special", 0) == 1) {
			Object[] category = (Object[]) getIntent().getSerializableExtra("class");
			((TextView) findViewById(R.id.hall_title)).setText("" + category[1]);
			setupCategoryList("" + category[0]);
		}
	}

	/**
	 * Shows page 1 of a category's questions, or of the search box's results when cateId is
	 * null, in place of the tabs.
	 */
	void setupCategoryList(String cateId) {
		pagerState = 1;
		page = 1;
		tabsLayout.setVisibility(View.GONE);
		loadTipLayout.setVisibility(View.VISIBLE);
		refreshList.setVisibility(View.GONE);
		questionAdapter.notifyDataSetChanged();
		// A new refresh listener replaces any earlier one, so it carries the current category id
		// or null rather than the previous list's.
		refreshList.setOnRefreshListener(new HallRefreshListener(this, cateId));
		// TextUtils.isEmpty treats both null and "" as a search, so an empty category id also runs
		// a search.
		if (TextUtils.isEmpty(cateId)) {
			searchQuestions();
		} else {
			loadQaList(3, cateId);
		}
	}

	/** Back to the tabs from a search. */
	void closeSearch() {
		searchInput.setText("");
		searchCancel.setVisibility(View.GONE);
		textCancel.setVisibility(View.GONE);
		// On a category screen the category list stays in place; only the search box is reset.
		if (getIntent().getIntExtra("from_special", 0) != 1) {
			pagerState = 0;
			items.clear();
			questionAdapter.notifyDataSetChanged();
			refreshList.setVisibility(View.GONE);
			loadTipLayout.setVisibility(View.GONE);
			tabsLayout.setVisibility(View.VISIBLE);
		}
	}

	/** The next page of the questions matching the search box. */
	void searchQuestions() {
		// Read each time from the "chat" preferences; a missing user id is sent as "".
		String userId = getSharedPreferences("chat", Context.MODE_PRIVATE).getString("userID", "");
		RequestParams params = new RequestParams();
		params.put("user", userId);
		params.put("channel", "3");
		params.put("keyword", searchInput.getText().toString());
		// Sends whatever the field page holds; this method does not advance it.
		params.put("page", page + "");
		new AsyncHttpClient().post(AppConfig.baseUrl + "qaSearch/" + AppConfig.appId + "/", params,
				new HallSearchPageHandler(this));
	}

	/** The next page of a category's questions (type 3). */
	void loadQaList(int type, String cateId) {
		String userId = getSharedPreferences("chat", Context.MODE_PRIVATE).getString("userID", "");
		RequestParams params = new RequestParams();
		params.put("user", userId);
		params.put("channel", "3");
		params.put("type", type + "");
		// The xcode signs the app id, the user id and the list type but not the category or page,
		// so changing those does not change the signature.
		params.put("xcode", SignUtil.sign(AppConfig.appId + userId + type + "SIGN_SALT_PLACEHOLDER"));
		params.put("cate_id", cateId);
		params.put("page", page + "");
		// Posted asynchronously: HallQuestionPageHandler receives the reply, and this method
		// returns before any page arrives.
		new AsyncHttpClient().post(AppConfig.baseUrl + "qaList/" + AppConfig.appId + "/", params,
				new HallQuestionPageHandler(this));
	}
}
