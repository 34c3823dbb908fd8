/*
 * Runs BaseAd's blocking request off the caller's thread, then calls onSuccess with the body or
 * onFailure with the PBException. A null listener drops the result, and exceptions of other types
 * are not caught here.
 */
package com.jalvatia.ads.internal;

import com.jalvatia.exception.PBException;
import com.jalvatia.listener.RequestListener;
import com.jalvatia.v4.request.BaseRequest;

class RequestTask implements Runnable {
	final BaseAd owner;
	final BaseRequest request;
	final String method;
	final RequestListener listener;

	RequestTask(BaseAd owner, BaseRequest request, String method,
			RequestListener listener) {
		this.owner = owner;
		this.request = request;
		this.method = method;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			String responseStr = owner.request(this.request,
					this.method);
			if (this.listener != null) {
				listener.onSuccess(responseStr);
			}
		} catch (PBException e) {
			e.printStackTrace();
			if (this.listener != null) {
				listener.onFailure(e);
			}
		}
	}
}
