/*
 * Shows the details of one recommended app, loaded from a url passed in the launching intent.
 * onCreate builds the view and registers this activity as the listener for refresh, download
 * progress and install status. It then shows a loading dialog and adds a request tagged with the
 * url to the shared queue. onResponse or onErrorResponse closes the dialog, then either fills the
 * view and sends a present log or reports an error code. refreshData repeats the same request, and
 * onDestroy cancels anything still queued under the url tag.
 */
package com.jalvatia.recommend;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvatia.recommend.gsonobjects.RecommendAppDetail;
import com.jalvatia.recommend.request.AppDetailRequest;
import com.jalvatia.recommend.request.PageRequest;
import com.jalvatia.recommend.util.RecommendDownloadViewUtil;
import com.jalvatia.recommend.util.RecommendUtils;
import com.jalvatia.recommend.util.VolleyRequestQueue;
import com.jalvatia.recommend.view.AppDetailView;
import com.jalvatia.recommend.view.RefreshView.RefreshDataListener;
import com.jalvatia.util.PBLog;

import org.json.JSONObject;

public class RecommendAppDetailActivity extends RecommendBaseActivity implements RecommendBaseActivity.DownloadProgressUpdateListener,RecommendBaseActivity.InstallStatusUpdateListener,RefreshDataListener, Response.Listener<JSONObject>, Response.ErrorListener {


	private ProgressDialog mDialog;
	private AppDetailView mAppDetailView;
	private String mUrl;
	private int mProgress;
	private String mPackage;

	/**
	 * Builds the GET request for mUrl with this activity as both the success and the error
	 * listener. It tags the request with mUrl, the same tag that onDestroy cancels, and adds it to
	 * the shared queue.
	 */
	private void getDetailRequest() {
		PageRequest getRequest = new AppDetailRequest(this).genGetRequest(mUrl, this, this);
		getRequest.setTag(mUrl);
		getRequest.setContext(getApplicationContext());
		VolleyRequestQueue.getInstance(getApplicationContext()).add(getRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAppDetailView = new AppDetailView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mAppDetailView.setLayoutParams(lp);

		setContentView(initFrameView(getApplicationContext(), mAppDetailView));

		if (getRefreshView() != null)
			getRefreshView().setRefreshDataListener(this);
		setProgressUpdateListener(this);
		setInstallStatusUpdateListener(this);

		// -1 is the default when the intent carries no "progress", so only a supplied value
		// reaches the bottom view; for example, 40 shows 40 before any detail data arrives.
		mProgress = getIntent().getIntExtra("progress", -1);
		mPackage = getIntent().getStringExtra("package");
		mUrl = getIntent().getStringExtra("url");
		if (mProgress != -1) {
			mAppDetailView.getBottomView().updateProgress(mProgress);
		}
		// The content and bottom bar are hidden while loading; onResponse makes the bottom bar
		// visible once valid detail data has been applied.
		mDialog = RecommendUtils.showLoadingDialog(mDialog, this);
		mAppDetailView.updateVisibility(false);
		mAppDetailView.getBottomView().setVisibility(View.INVISIBLE);
		getDetailRequest();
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
        if (getRefreshView() != null)
            getRefreshView().updateVisibility(true);
		// A failed request reports code 2001, while onResponse uses 2002 for unusable data. The
		// refresh view is shown first so refreshData can be triggered to retry.
		sendDisplayError(2001, error.getMessage());
	}

	@Override
	public void onResponse(JSONObject response) {
		mDialog = RecommendUtils.closeDialog(mDialog);
		try {
			RecommendAppDetail detail = new RecommendAppDetail(response);
			// A response is accepted only when its "error" field is 0. Because optInt yields 0 for
			// a missing key, a response with no error field is also accepted.
			if (detail != null && detail.getError() == 0) {

				if (mAppDetailView != null) {
					mAppDetailView.updateDetailContent(detail);
					mAppDetailView.getBottomView().setVisibility(View.VISIBLE);
                    // A stuffid other than "0" is logged as type 8, and "0" as type 100, with the
                    // same ad info in both cases. A missing stuffid comes back from optString as
                    // "", which is not "0", so it takes type 8.
                    if (!detail.getStuffid().equals("0")) {
                        PBLog.i("COCO RecommendAppDetailActivity onResponse");
                        sendPresentLog(8, RecommendUtils.genRecommendDetailAdInfor(detail.getStuffid(), detail.getCampaignid(), detail.getAdgroupid(), detail.getAdowner(), String.valueOf(detail.getAppid())));
                    } else {
                        PBLog.i("COCO RecommendAppDetailActivity onResponse2");
                        sendPresentLog(100, RecommendUtils.genRecommendDetailAdInfor(detail.getStuffid(), detail.getCampaignid(), detail.getAdgroupid(), detail.getAdowner(), String.valueOf(detail.getAppid())));
                    }
                }
			} else {
				sendDisplayError(2002, "data error");
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendDisplayError(2002, "data error");
		}

	}

	/**
	 * Called by the refresh view; it shows the dialog again and repeats the request, and either
	 * response handler closes it.
	 */
	@Override
	public void refreshData() {
		mDialog = RecommendUtils.showLoadingDialog(mDialog, this);
		getDetailRequest();
	}

	@Override
	public void updateAppStatus(String packageName, boolean isInstalled) {
		// Only events for the package named in the intent change the download text; events for any
		// other package are ignored.
		if (mAppDetailView != null && packageName.equals(mPackage)) {
			RecommendDownloadViewUtil.notifyStatusChanged(getApplicationContext(), mAppDetailView.getBottomView().getDownloadText(), packageName, isInstalled);
		}

	}

	@Override
	public void updateProgress(String packageName, int progress) {
		// Moves the progress bar first, then refreshes the download label for the same progress
		// value.
		if (mAppDetailView != null && mAppDetailView.getBottomView() != null && packageName.equals(mPackage)) {
			mAppDetailView.getBottomView().updateProgress(progress);
			RecommendDownloadViewUtil.notifyStatusChanged(getApplicationContext(), mAppDetailView.getBottomView().getDownloadText(), progress, packageName);
		}
	}
}
