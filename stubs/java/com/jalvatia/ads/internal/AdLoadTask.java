/* Stand-in for the com.jalvatia ad SDK's AdLoadTask: posts an ad request and hands the answer to the listener. Not the vendor's code. */
package com.jalvatia.ads.internal;

import android.content.Context;

import com.jalvatia.ads.AdRequest;
import com.jalvatia.exception.PBException;
import com.jalvatia.listener.ResponseListener;
import com.jalvatia.response.AdResponse;
import com.jalvatia.v4.http.HttpHelper;

class AdLoadTask implements Runnable {
	final Context context;
	final AdRequest request;
	final BaseAd owner;
	final ResponseListener listener;

	AdLoadTask(Context context, AdRequest request, BaseAd owner, ResponseListener listener) {
		this.context = context;
		this.request = request;
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			String body = (String) HttpHelper.getInstance(context).execute(String.class,
					request.getUrl() + request.getGetMethodUrl(context), "POST", request.getEntity(context));
			listener.onReceived(new AdResponse(body));
		} catch (PBException e) {
			listener.onFailed(e);
		} catch (java.io.UnsupportedEncodingException e) {
			listener.onFailed(new PBException(2002, String.valueOf(e.getMessage())));
		}
	}
}
