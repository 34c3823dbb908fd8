/*
 * Lists the apps of one category page by page, starting from a url in the intent. Each response
 * appends the first sub-column's apps to mList, stores the server's page number in mPage, notifies
 * the adapter and ends the list's refresh. A pull on the list (onRefresh) requests again with that
 * stored mPage, so each request depends on the previous response. Errors and missing data are
 * reported only while mPage is 0; otherwise a failure just ends the refresh and keeps the items
 * already shown.
 */
package com.jalvatia.recommend;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvatia.recommend.gsonobjects.RecommendOtherPage;
import com.jalvatia.recommend.gsonobjects.RecommendSubColumn;
import com.jalvatia.recommend.request.MoreAppRequest;
import com.jalvatia.recommend.request.PageRequest;
import com.jalvatia.recommend.util.RecommendDownloadViewUtil;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.util.VolleyRequestQueue;
import com.jalvatia.recommend.view.CustomAppListView;
import com.jalvatia.recommend.view.CustomAppListView.OnRefreshListener;
import com.jalvatia.recommend.view.MoreAppView;
import com.jalvatia.recommend.view.RefreshView.RefreshDataListener;
import com.jalvatia.recommend.widget.MoreListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecommendMoreActivity extends RecommendBaseActivity implements RecommendBaseActivity.DownloadProgressUpdateListener, RecommendBaseActivity.InstallStatusUpdateListener, OnRefreshListener,
        RefreshDataListener, Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Backing list shared with mAdapter; responses append to it in place and never replace it, so
     * the adapter keeps reading the same object.
     */
    private List mList;
    private MoreListAdapter mAdapter;
    private ProgressDialog mDialog;
    private CustomAppListView mListView;
    private String mUrl;
    /**
     * Page number sent with each request; it starts at 0 and is overwritten with the "p" value of
     * every response that parses.
     */
    private int mPage = 0;
    private MoreAppView mMoreAppView;
    
    // Builds the "&categoryId=" parameter from the value after "?id=" in the url
    private String getCategoryString() {
        StringBuilder category = new StringBuilder();
        // For a url ending in "list?id=12", substring(index+4) gives "12" and the result is
        // "&categoryId=12". Everything after "?id=" is taken, so "?id=12&x=1" yields
        // "&categoryId=12&x=1", and a url without "?id=" gives an empty result.
        int index = mUrl.indexOf("?id=");
        if (index != -1) {
            category.append("&categoryId=").append(mUrl.substring(index+4, mUrl.length()));
        }        
        return category.toString();
    }

    private void getMoreAppRequest() {
        // Passes the current mPage, so the request asks for whatever page the last response
        // reported; the mUrl tag matches the one onDestroy cancels.
        PageRequest getRequest = new MoreAppRequest(mPage,this).genGetRequest(mUrl, this, this);
        getRequest.setTag(mUrl);
        getRequest.setContext(getApplicationContext());
        VolleyRequestQueue.getInstance(getApplicationContext()).add(getRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        String columnName= getIntent().getStringExtra("column_name");
        
        
        // The column name from the intent is handed to MoreAppView.
        mMoreAppView = new MoreAppView(this,columnName);
        setContentView(initFrameView(getApplicationContext(), mMoreAppView));

        
        if (getRefreshView() != null)
        	getRefreshView().setRefreshDataListener(this);
        setProgressUpdateListener(this);
        setInstallStatusUpdateListener(this);
        mListView = mMoreAppView.getListView();
        mList = new ArrayList();
        mAdapter = new MoreListAdapter(getApplicationContext(), mList);
        mListView.setAdapter(mAdapter);
        // A transparent cache colour hint, so the list does not paint a solid background
        // while scrolling.
        mListView.setCacheColorHint(Color.TRANSPARENT);
        mListView.SetOnRefreshListener(this);
        // mUrl must be read before the first request below, because the request and its tag both
        // use it.
        mUrl = getIntent().getStringExtra("url");
        
        mDialog = RecommendUtils.showLoadingDialog(mDialog, this);
        getMoreAppRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUrl != null) {
            // Cancels the pending requests tagged with this url
            VolleyRequestQueue.getInstance(getApplicationContext()).cancelAll(mUrl);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mDialog = RecommendUtils.closeDialog(mDialog);
        // The list's refresh is ended on failure as well as on success.
        if (mListView != null)
            mListView.onRefreshComplete(1);
        // Only a failure while mPage is 0 reports 2001; after a page has loaded, the items already
        // in mList stay as they are.
        if (mPage == 0) {
            sendDisplayError(2001, error.getMessage());
        }
        // The refresh view is shown on every failure, whatever the page.
        if (getRefreshView() != null)
            getRefreshView().updateVisibility(true);
    }

    @Override
    public void onRefresh(int refreshType) {
        // Every refreshType issues the same request; the page comes from mPage, not from the
        // argument.
        getMoreAppRequest();
    }

    @Override
    public void onResponse(JSONObject response) {
        mDialog = RecommendUtils.closeDialog(mDialog);

        try {
            RecommendOtherPage page = new RecommendOtherPage(response);
            if (page != null) {
                // Only the first sub-column is read. A missing or empty "cate" adds nothing and
                // reports nothing, but mPage is still updated below.
                if (page.getCate() != null && page.getCate().size() > 0) {
                    if(((RecommendSubColumn)page.getCate().get(0)).getApps() != null){	                    
	                    if (mPage == 0) {
	                        // The present log is sent only for the first page, with empty ad
	                        // fields followed by the category parameter taken from the url.
	                        sendPresentLog(8, RecommendUtils.genRecommendDetailAdInfor("", "", "", "", "") + getCategoryString());
	                    }
	                    if (mList != null)
	                        mList.addAll(((RecommendSubColumn)page.getCate().get(0)).getApps());
					}else {
						if (mPage == 0)
							sendDisplayError(2002, "data error");
					}
                }
                // The server's "p" becomes the page for the next request. optInt gives 0 when "p"
                // is absent, so such a response makes the next load ask for page 0 again and
                // treats its errors as first-page errors.
                mPage = page.getPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown while parsing skips the assignment to mPage, so the earlier page
            // value decides whether the error is reported.
            if (mPage == 0)
                sendDisplayError(2002, "data error");
        }
        // The adapter is notified and the refresh ended whether the parse succeeded or not.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if (mListView != null)
            mListView.onRefreshComplete(1);

    }

    @Override
    public void refreshData() {
        // Reuses mPage, which is still 0 after a failed first load, so the same first page is
        // requested again.
        mDialog = RecommendUtils.showLoadingDialog(mDialog, this);
        getMoreAppRequest();
    }

    @Override
    public void updateAppStatus(String packageName, boolean isInstalled) {
        // Unlike the detail screen, there is no package filter here; the whole view and the
        // package name are passed to the utility.
        if (mMoreAppView != null) {
            RecommendDownloadViewUtil.notifyStatusChanged(getApplicationContext(), mMoreAppView, packageName, isInstalled);
        }
    }

    @Override
    public void updateProgress(String packageName, int progress) {
        if (mMoreAppView != null) {
            RecommendDownloadViewUtil.notifyStatusChanged(getApplicationContext(), mMoreAppView, progress, packageName);
        }
    }
}
