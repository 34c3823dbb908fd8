/*
 * Shows one recommendation tab by loading its page over Volley. The page is rendered either as a
 * scrolling stack of category views or, when the template id is 2, as a board list that pages in
 * more data on pull-to-refresh. onCreateView builds the content inside a FrameLayout topped by a
 * RefreshView. onResume and setUserVisibleHint start the first request while no category list is
 * held, and refreshData retries it. The fragment is its own Volley listener: onResponse parses a
 * RecommendOtherPage into mCateList and either builds category views or appends apps to the board,
 * while onErrorResponse shows the refresh overlay.
 */
package com.jalvatia.recommend;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvatia.recommend.gsonobjects.RecommendAppItem;
import com.jalvatia.recommend.gsonobjects.RecommendOtherPage;
import com.jalvatia.recommend.gsonobjects.RecommendSubColumn;
import com.jalvatia.recommend.request.MoreAppRequest;
import com.jalvatia.recommend.request.PageRequest;
import com.jalvatia.recommend.request.RecommendOtherPageRequest;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.util.VolleyRequestQueue;
import com.jalvatia.recommend.view.BoardFragmentView;
import com.jalvatia.recommend.view.HorizontalGridView;
import com.jalvatia.recommend.view.RefreshView;
import com.jalvatia.recommend.view.RefreshView.RefreshDataListener;
import com.jalvatia.recommend.view.SingleHotView;
import com.jalvatia.util.PBLog;
import com.jalvatia.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lint is silenced because of the argument constructors. When the system recreates the fragment it
 * uses the empty constructor, so url, template and menu id come back from the saved bundle in
 * onCreateView, while mCateList is not saved and is fetched again.
 */
@SuppressLint("ValidFragment")
public class CustomFragment extends Fragment implements RefreshDataListener, Response.Listener, Response.ErrorListener {
	private FrameLayout mFrameLayout;
	private ScrollView mScrollView;
	/**
	 * Category columns from the constructor or the last successful response; null means no data
	 * yet, which is what makes onResume and setUserVisibleHint start a load.
	 */
	private List mCateList;
	/**
	 * Apps gathered across board pages; created in onCreate, appended to on each board response
	 * and returned by getList.
	 */
	private List mList;
	private LinearLayout mScrollViewChild;
	/**
	 * Layout selector: 2 means the paged board list, any other value the scroll stack of category
	 * views.
	 */
	private int mTempleteId;
	private RefreshView mRefreshView;
	private SingleHotView mSingleHotView;
	private ProgressDialog mDialog = null;
	private String mFragmentUrl;

	private boolean mIsHomePage = false;

	private BoardFragmentView mBoardView = null;
	/**
	 * Page number reported by the last board response, passed to MoreAppRequest to fetch the
	 * following page.
	 */
	private int mPage = 0;
	private Context mContext;
	private LogUtil mLogUtil;
	/**
	 * Set while a first-page request is queued and cleared by the callbacks, so repeated resume or
	 * visibility events do not queue duplicates.
	 */
	private boolean mIsLoading = false;
	/**
	 * Category id appended to log values; stays 2 when the empty constructor is used and no saved
	 * bundle restores it.
	 */
	private int mMenuId = 2;

	public CustomFragment() {
	}

	public CustomFragment(String url, int templeteId, int menuId) {
		this(url, templeteId, menuId, false, null);
	}

	/**
	 * A non-null cateList lets the views render at once and makes onResume and setUserVisibleHint
	 * skip the initial request.
	 */
	public CustomFragment(String url, int templeteId, int menuId,
			boolean isHomePage, List cateList) {
		mFragmentUrl = url;
		mTempleteId = templeteId;
		mCateList = cateList;
		mIsHomePage = isHomePage;
		mMenuId = menuId;
	}

	/**
	 * Builds the ScrollView and its vertical LinearLayout child; initDynamicView appends into that
	 * child, so this must run before it.
	 */
	private void addScrollView() {
		PBLog.i("addScrollView ");
		mScrollView = new ScrollView(getActivity());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		mScrollViewChild = new LinearLayout(getActivity());
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mScrollViewChild.setOrientation(LinearLayout.VERTICAL);
		mScrollViewChild.setLayoutParams(linearLayoutParams);

		mScrollView.setLayoutParams(layoutParams);
		mScrollView.addView(mScrollViewChild);
	}

	/**
	 * For example, a menu id of 5 yields &categoryId=5, which is appended to every log value this
	 * fragment sends.
	 */
	private String getCategoryString() {
		return "&categoryId=" + mMenuId;
	}

	/**
	 * Requests the first page of mFragmentUrl, tagged with the url so onDestroy can cancel it by
	 * the same tag; the result comes back to onResponse or onErrorResponse here.
	 */
	private void getFragmentDataReq() {
		if (!mIsLoading) {
			mIsLoading = true;
			PageRequest pageRequest = new RecommendOtherPageRequest(mContext)
					.genGetRequest(mFragmentUrl, this, this);
			pageRequest.setTag(mFragmentUrl);
			pageRequest.setContext(getActivity());
			VolleyRequestQueue.getInstance(getActivity())
					.addToRequestQueue(pageRequest);
		}
	}

	/**
	 * Queues the next board page using mPage from the previous response, under the same url tag;
	 * it bypasses mIsLoading, so each pull-to-refresh queues its own request.
	 */
	final void getMoreBoardData() {
		PageRequest pageRequest = new MoreAppRequest(mPage, mContext)
				.genGetRequest(mFragmentUrl, this, this);
		pageRequest.setTag(mFragmentUrl);
		pageRequest.setContext(getActivity());
		VolleyRequestQueue.getInstance(getActivity())
				.addToRequestQueue(pageRequest);
	}

	/**
	 * Appends one view per category that has at least one app. When the category's num is 1 it
	 * adds a SingleHotView showing only the first app; otherwise it adds a titled
	 * HorizontalGridView with all apps and the category url. Empty categories are skipped, and a
	 * null list adds nothing.
	 */
	private void initDynamicView() {
		if (mCateList != null) {
			for (int i = 0; i < mCateList.size(); i++) {
				if (((RecommendSubColumn) mCateList.get(i)).getApps().size() != 0) {
					if (((RecommendSubColumn) mCateList.get(i)).getNum() == 1) {
						mSingleHotView = new SingleHotView(getActivity(),
								((RecommendSubColumn) mCateList.get(i))
										.getCatename());
						mSingleHotView
								.addItemView((RecommendAppItem) ((RecommendSubColumn) mCateList
										.get(i)).getApps().get(0));
						mScrollViewChild.addView(mSingleHotView);
					} else {
						HorizontalGridView horizontalGridView = new HorizontalGridView(
								getActivity());
						horizontalGridView
								.addTitleView(((RecommendSubColumn) mCateList
										.get(i)).getCatename());
						horizontalGridView.addGridView(
								((RecommendSubColumn) mCateList.get(i)).getUrl(),
								((RecommendSubColumn) mCateList.get(i)).getApps());
						mScrollViewChild.addView(horizontalGridView);
					}
				}
			}

			// The padding view closes the stack and is added even when every category was empty.
			if (mScrollViewChild != null) {
				RecommendUtils
						.addEmptyPaddingView(
								getActivity(), mScrollViewChild, ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}
	}

	/**
	 * Wraps the content view in a FrameLayout and layers a RefreshView over it, whose retry calls
	 * refreshData; this FrameLayout is what onCreateView returns.
	 */
	private void initFrameView(View view) {
		PBLog.i("initFrameView");
		int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
		mFrameLayout = new FrameLayout(getActivity());
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
				matchParent, matchParent);
		mFrameLayout.setLayoutParams(frameLayoutParams);
		mFrameLayout.addView(view);

		mRefreshView = new RefreshView(getActivity());
		android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
				matchParent, matchParent);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mRefreshView.setLayoutParams(layoutParams);
		mRefreshView.setRefreshDataListener(this);

		mFrameLayout.addView(mRefreshView);
	}

	/**
	 * Sends an error log whose detail is the blank ad-info string plus the category suffix;
	 * nothing is sent before onCreate has created mLogUtil.
	 */
	private void sendDisplayError(int code, String errMsg) {
		PBLog.i("sendDisplayError 1");
		if (mLogUtil != null) {
			mLogUtil.sendErrorLog(code, errMsg,
					RecommendUtils.genRecommendDetailAdInfor("", "", "", "", "") + getCategoryString());
		}
	}

	/**
	 * Appends the category suffix, so a value v is logged as v&categoryId=<menu id>.
	 */
	private void sendPresentLog(int code, String value) {
		if (mLogUtil != null) {
			mLogUtil.sendLog(code, value + getCategoryString(), "");
		}
	}

	public List getList() {
		return mList;
	}

	public int getTempleteID() {
		return mTempleteId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		PBLog.i("onCreate");
		super.onCreate(savedInstanceState);
		// mContext and mList must exist before any request, since onResume, which follows
		// onCreate, may issue one and onResponse appends to mList.
		mContext = getActivity().getApplicationContext();
		mList = new ArrayList();
		mLogUtil = LogUtil.getInstance(getActivity());
		mLogUtil.setAppInfo(RecommendUtils.getPublisherID(),
				RecommendUtils.getAppVersion(), "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PBLog.e("xdebug", "onCreateView : " + mFragmentUrl + ", mTempleteId : "
				+ mTempleteId);
		// Saved values are restored only when the url is missing, meaning the empty constructor
		// was used; a fragment built with arguments keeps its own.
		if (mFragmentUrl == null && savedInstanceState != null) {
			mFragmentUrl = savedInstanceState.getString("url");
			mTempleteId = savedInstanceState.getInt("templete");
			mMenuId = savedInstanceState.getInt("category");
			PBLog.i("xdebug", "onCreateView savedInstanceState url : " + mFragmentUrl + ", mTempleteId : " + mTempleteId);
		}
		// Any template other than 2 builds the scroll stack and shows mCateList immediately if it
		// came from the constructor.
		if (mTempleteId != 2) {
			addScrollView();
			initFrameView(mScrollView);
			initDynamicView();
		} else {
			mBoardView = new BoardFragmentView(getActivity());
			// 下拉刷新时加载下一页榜单数据
			mBoardView.getListView().SetOnRefreshListener(
					refreshType -> getMoreBoardData());
			// Passes mList, the apps gathered by earlier board responses, so a recreated view
			// shows what was already loaded; on first creation it is empty.
			if (mCateList != null && mCateList.size() > 0) {
				mBoardView.init(mList);
			}
			initFrameView(mBoardView);
		}
		return mFrameLayout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses any loading dialog and cancels requests tagged with this url so their
		// responses are not delivered after destroy.
		mDialog = RecommendUtils.closeDialog(mDialog);
		if (mFragmentUrl != null) {
			VolleyRequestQueue.getInstance(getActivity())
					.cancelPendingRequests(mFragmentUrl);
		}
		if (mLogUtil != null) {
			mLogUtil.release();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		PBLog.i("onErrorResponse");
		mDialog = RecommendUtils.closeDialog(mDialog);
		// A detached fragment ignores the error entirely.
		if (getActivity() != null) {
			mIsLoading = false;

			// Stops the pull-to-refresh indicator whether the failed request was the first page or
			// a later one.
			if (mBoardView != null) {
				mBoardView.getListView().onRefreshComplete(1);
			}
			if (mRefreshView != null) {
				// On the board the retry overlay appears only if no apps are shown yet, so a
				// failed next-page load keeps the existing list; other templates always show it.
				if (mTempleteId == 2) {
					if (mBoardView != null
							&& (mBoardView.getList() == null || mBoardView.getList().size() == 0)) {
						mRefreshView.updateVisibility(true);
					}
				} else {
					mRefreshView.updateVisibility(true);
				}
			}

			// Error code 2001 is logged only for the tab the user is currently looking at.
			boolean isVisibleToUser = getUserVisibleHint();
			if(isVisibleToUser){
				sendDisplayError(2001, error.getMessage());
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		onResponse((JSONObject) response);
	}

	public void onResponse(JSONObject object) {
		PBLog.i("onResponse");
		mDialog = RecommendUtils.closeDialog(mDialog);
		// Cleared before the activity check, so a later resume or visibility change can request
		// again even if this response is dropped.
		mIsLoading = false;
		if (getActivity() != null) {
			try {
				RecommendOtherPage page = new RecommendOtherPage(object);
				// A non-zero error field leaves the current data and views unchanged.
				if (page != null && page.getError() == 0) {
					// Once set, onResume and setUserVisibleHint stop loading; on the board only
					// the first category's apps are used.
					mCateList = page.getCate();
					if (mTempleteId != 2) {
						initDynamicView();
					} else {
						// The page number in the response becomes the argument for the next
						// getMoreBoardData call.
						mPage = page.getPage();
						if (mBoardView != null && mCateList.size() > 0) {
							// The first board page initialises the view; later pages are appended
							// to its list and the view refreshed. Each page is also copied into
							// mList for getList and view recreation.
							if (mBoardView.getList() == null) {
								mBoardView.init(((RecommendSubColumn) mCateList.get(0)).getApps());
							} else {
								mBoardView.getList().addAll(
										((RecommendSubColumn) mCateList.get(0)).getApps());
								mBoardView.updateView();
							}
							mList.addAll(((RecommendSubColumn) mCateList.get(0)).getApps());
						}

					}
				}
			} catch (Exception e) {
				// Any parse or cast failure lands here; code 2002 is logged only if the tab is
				// visible.
				PBLog.i("exception");
				if(getUserVisibleHint()){
					sendDisplayError(2002, "data error");
				}
			}
			// Runs after success and failure alike to stop the refresh indicator.
			if (mBoardView != null) {
				mBoardView.getListView().onRefreshComplete(1);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads only while no data is held. On Wi-Fi the request starts silently even for a tab
		// the user cannot see; otherwise only the visible tab loads, and it shows a loading
		// dialog.
		if (mCateList == null) {
			if (RecommendUtils.isWIFINetwork(getActivity())) {
				if (mFragmentUrl != null) {
					getFragmentDataReq();
				}
			} else {
				if (getUserVisibleHint() && mFragmentUrl != null) {
					mDialog = RecommendUtils.showLoadingDialog(mDialog, getActivity());
					getFragmentDataReq();
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keys must match those read back in onCreateView.
		outState.putString("url", mFragmentUrl);
		outState.putInt("templete", mTempleteId);
		outState.putInt("category", mMenuId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void refreshData() {
		// Retry from the RefreshView; if a first-page request is already in flight, mIsLoading
		// turns getFragmentDataReq into a no-op and only the dialog is shown.
		mDialog = RecommendUtils.showLoadingDialog(mDialog, getActivity());
		getFragmentDataReq();
	}

	/**
	 * 加载延时处理
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The loading dialog appears only when there is no data yet and a url is known. Before the
		// fragment is attached there is no activity yet: onResume loads it then.
		if (isVisibleToUser && mCateList == null && mFragmentUrl != null && getActivity() != null) {
			// 如果没有数据，才去加载数据,mCateList不为空，就不再显示loading的dialog
			mDialog = RecommendUtils.showLoadingDialog(mDialog, getActivity());
			getFragmentDataReq();
		}else{
			PBLog.i(" setUserVisibleHint !null : " + mFragmentUrl);
		}
		// Every call while visible sends a present log with code 8, whether or not a load was
		// started above.
		if (getUserVisibleHint()) {
			PBLog.i(" setUserVisibleHint url : " + mFragmentUrl);
			PBLog.i(" setUserVisibleHint 1");
			sendPresentLog(8,
					RecommendUtils.genRecommendDetailAdInfor("", "", "", "", ""));
		}
	}
}
