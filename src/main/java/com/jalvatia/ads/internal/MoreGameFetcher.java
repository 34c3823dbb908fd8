/*
 * Runs on a background thread started by BaseAd.showMore. It builds a GET URL from the request's
 * base and query parts, adds the cleaned query and the extra parameters, fetches the body, and
 * posts it with the page callback name to the owner's handler as AD_RETURN_MORE. Any exception is
 * replaced by a fixed failure JSON with err 2001, so the handler gets a message on every run.
 */
package com.jalvatia.ads.internal;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.jalvatia.ads.AdRequest;
import com.jalvatia.util.PBLog;
import com.jalvatia.v4.http.HttpHelper;

class MoreGameFetcher implements Runnable {
	final BaseAd owner;
	final AdRequest request;
	final String query;
	final String extraParams;
	final String callback;

	MoreGameFetcher(BaseAd owner, AdRequest request, String query,
			String extraParams, String callback) {
		this.owner = owner;
		this.request = request;
		this.query = query;
		this.extraParams = extraParams;
		this.callback = callback;
	}

	@Override
	public void run() {
		String url = request.getUrl() + request.getGetMethodUrl(owner.mContext);
		if (!TextUtils.isEmpty(query)) {
			url = url + "&" + query;
		}
		if (!TextUtils.isEmpty(extraParams)) {
			url = url + "&" + extraParams;
		}
		String responseStr = "";
		try {
			responseStr = (String) HttpHelper.getInstance(
					this.owner.mContext).execute(String.class, url, "GET", null);
		} catch (Exception e) {
			PBLog.d(BaseAd.TAG,
					"moregame getmore failed:"
							+ (TextUtils.isEmpty(e.getMessage()) ? ""
									: e.getMessage()));
			responseStr = "{\"result\":false,\"err\":2001,\"ver\":1}";
		}

		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("result", responseStr);
		data.putString("callback", callback);
		msg.setData(data);
		msg.what = BaseAd.AD_RETURN_MORE;
		owner.mHandler.sendMessage(msg);
	}
}
