/* Stand-in for the com.jalvatia ad SDK's PopupAdController: the pop-up placement behind PopupAd, plain: a loaded ad is "ready", show and dismiss only tell the listener. Not the vendor's code. */
package com.jalvatia.ads.internal;

import android.content.Context;

import com.jalvatia.exception.PBException;
import com.jalvatia.response.AdResponse;

class PopupAdController extends BaseAd {
	int sourceFrom;

	PopupAdController(PopupAd ad, Context context) {
		super(ad, context, null, null);
	}

	void resetReady() {
		mIsReady = false;
	}

	void setSourceFrom(int sourceFrom) {
		this.sourceFrom = sourceFrom;
	}

	void show() {
		if (mIsReady && mListener != null) {
			mListener.onPresentScreen();
		}
	}

	void updateBtnState() {
	}

	@Override
	public void dismiss() {
		mIsReady = false;
		if (mListener != null) {
			mListener.onDismissScreen();
		}
	}

	@Override
	protected int getAdType() {
		return 2;
	}

	@Override
	protected void loadAdWithWebview(AdResponse response) {
		mIsReady = true;
		if (mListener != null) {
			mListener.onReceiveAd();
		}
	}

	@Override
	protected void onPageFinished(String url) {
	}

	@Override
	protected void onRequestReturnError(PBException e) {
	}

	@Override
	protected void onRequestReturnSuccess() {
	}
}
