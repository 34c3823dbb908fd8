/* Stand-in for the offer-wall SDK's handler context, the one type of the three bridge packages: the page's activity and its answers. It shows no popup and runs no download or item service, so those answer UnSupport. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import com.brivolio.android.dota2.huodong.action.bridge.DownloadRequest;
import com.brivolio.android.dota2.huodong.action.bridge.DownloadTask;

public class HandlerContext {
	final Activity activity;

	public HandlerContext(Activity activity) {
		this.activity = activity;
	}

	public Context getContext() {
		return activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public String getSourceId() {
		return activity.getPackageName();
	}

	public String getSourceName() {
		return String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
	}

	public String getAppId() {
		return getSourceId();
	}

	public String getAppName() {
		return getSourceName();
	}

	public ResultCode showPopup(PopupConfig config) {
		return ResultCode.UnSupport;
	}

	public ResultCode showPopupAtPosition(PopupConfig config) {
		return ResultCode.UnSupport;
	}

	public ResultCode submitItems(ItemBatch batch) {
		return ResultCode.UnSupport;
	}

	public ResultCode execute(RequestParams params) {
		return ResultCode.UnSupport;
	}

	public ResultCode submit(DownloadTask task, DownloadRequest request) {
		return ResultCode.UnSupport;
	}

	public ResultCode getStatus() {
		return ResultCode.Success;
	}

	public ResultCode getState() {
		return ResultCode.Success;
	}

	public ResultCode getResultCode(int code) {
		return ResultCode.Success;
	}
}
