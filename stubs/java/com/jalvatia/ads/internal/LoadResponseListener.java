/* Stand-in for the com.jalvatia ad SDK's LoadResponseListener: hands an ad load's answer to its ad on the main thread. Not the vendor's code. */
package com.jalvatia.ads.internal;

import com.jalvatia.exception.PBException;
import com.jalvatia.listener.ResponseListener;
import com.jalvatia.response.AdResponse;

class LoadResponseListener implements ResponseListener {
	final BaseAd owner;

	LoadResponseListener(BaseAd owner) {
		this.owner = owner;
	}

	@Override
	public void onReceived(AdResponse response) {
		owner.mHandler.post(() -> {
			owner.mIsRefreshing = false;
			owner.loadAdWithWebview(response);
			owner.onRequestReturnSuccess();
		});
	}

	@Override
	public void onFailed(PBException exception) {
		owner.mHandler.post(() -> {
			owner.mIsRefreshing = false;
			owner.onRequestReturnError(exception);
			owner.errorCallBack(exception.getErrorCode(), exception.getErrorMsg());
		});
	}
}
